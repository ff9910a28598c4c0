/*
 * Covers changing the avatar from the personal centre and from the profile screen. A JPEG with a
 * chosen EXIF orientation is written where the camera or album result points. ImageCropActivity is
 * then driven with touch events, and its result is fed back to the calling screen. After that the
 * upload is awaited and the face bitmap is checked. crop checks that the loaded picture is upright
 * and scaled to screen width, drags by dy, and returns the side of the square it saved. An album
 * URI is used only when a cursor for it has a DATA column; otherwise the picture is refused.
 */
package com.ng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ng.TestSupport;
import com.ng.activity.ImageCropActivity;
import com.ng.util.Data2File;
import com.ng.view.CropView;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * 拍照或相册取图，按 EXIF 转正、裁成正方形、以 Base64 上传并重新载入头像
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

	@Test
	public void cameraPhotoIsCroppedUploadedAndReloaded() throws Exception {
		TestSupport.server();
		TestSupport.login();
		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		TestSupport.click(user, R.id.iv_userface);
		UserInfoActivityTest.pick(0);
		// After pick(0), the next request for a result must be an image capture, and its output
		// path must also be saved under pic_locate.
		IntentForResult camera = shadowOf(user).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		String path = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		assertEquals(path, PreferenceManager.getDefaultSharedPreferences(user).getString("pic_locate", ""));
		// 相机拍下 400x300、EXIF 要求顺时针转 90 度的照片
		photo(path, 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
		shadowOf(user).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// The 400x300 photo turned upright is 300 wide and 400 tall. Scaled to screen width, its
		// height is screen * 4 / 3, and with dy 0 the crop box stays centred.
		int side = crop(user, path, 0);
		// 先显示本地裁剪图，上传后丢掉旧缓存，从服务器重新载入
		Bitmap local = UserActivityTest.face(user);
		assertEquals(side, local.getWidth());
		waitUpload();
		// A different bitmap instance shows that the local crop was replaced after the upload.
		assertNotSame(local, UserActivityTest.face(user));
		UserActivityTest.waitPhoto(user, "/upload/photo/1.jpg");
		assertEquals(side, UserActivityTest.face(user).getWidth());
	}

	@Test
	public void albumPhotoResolvesThroughMediaData() throws Exception {
		TestSupport.server();
		TestSupport.login();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TestSupport.click(info, R.id.rl_userface);
		UserInfoActivityTest.pick(1);
		IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
		File file = new File(info.getExternalFilesDir(null), "a.jpg");
		// 300x400 with normal orientation needs no rotation and has the same 3:4 shape as the
		// turned camera photo.
		photo(file.getPath(), 300, 400, ExifInterface.ORIENTATION_NORMAL);
		// The album returns a content URI. The cursor registered for it supplies the file path
		// through the DATA column.
		Uri uri = Uri.parse("content://com.ng.album/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { file.getPath() } });
		shadowOf(info.getContentResolver()).setCursor(uri, cursor);
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
		// 图往上拖远：只拖到裁剪框贴着图片下边
		int side = crop(info, file.getPath(), 2000);
		waitUpload();
		// The saved user now holds the photo path returned by the server.
		assertEquals("/upload/photo/1.jpg", Data2File.getUserInfoFromFile().getUserPhoto());
		// 再进个人中心，头像从服务器载入新图
		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		UserActivityTest.waitPhoto(user, "/upload/photo/1.jpg");
		assertEquals(side, UserActivityTest.face(user).getWidth());
	}

	@Test
	public void albumPictureWithoutFilePathIsNotCropped() throws Exception {
		TestSupport.server();
		TestSupport.login();
		// 文档选择器的图片：个人中心查不到游标，个人资料的游标没有 DATA 列
		Uri doc = Uri.parse("content://com.ng.docs/document/7");
		UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
		TestSupport.click(user, R.id.iv_userface);
		notCropped(user, doc);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList("_display_name"));
		cursor.setResults(new Object[][] { { "7.jpg" } });
		shadowOf(info.getContentResolver()).setCursor(doc, cursor);
		TestSupport.click(info, R.id.rl_userface);
		notCropped(info, doc);
	}

	private static void notCropped(Activity a, Uri doc) throws Exception {
		UserInfoActivityTest.pick(1);
		IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
		ShadowToast.reset();
		shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(doc));
		// A refused picture gives this toast, and no crop screen is requested.
		assertEquals("无法读取该图片", TestSupport.toast());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	private static void waitUpload() throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Uploading shows a dialog, and the wait ends once the latest dialog is no longer
				// showing.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	/** 裁剪页：查转正与缩放，图上拖 dy 后保存并交回，返回边长 */
	private static int crop(Activity from, String path, int dy) throws Exception {
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		// The crop screen must receive the same file path that was photographed or resolved from
		// the album.
		assertEquals(path, next.intent.getStringExtra("bitmapPath"));
		ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, next.intent)
				.setup().get();
		Bitmap bp = ReflectionHelpers.getField(crop, "bp");
		int screen = crop.getResources().getDisplayMetrics().widthPixels;
		assertEquals(screen, bp.getWidth());
		assertEquals(screen * 4 / 3, bp.getHeight());
		View view = ((ViewGroup) crop.findViewById(R.id.layout_frame)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Moving the finger up by dy drags the picture up. A very large dy is clamped by the view,
		// not the test.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100 - dy, 0));
		TestSupport.click(crop, R.id.tv_nljl);
		UserInfoActivityTest.waitFinishing(crop);
		String out = shadowOf(crop).getResultIntent().getStringExtra("bitmap");
		Bitmap cropped = BitmapFactory.decodeFile(out);
		assertEquals(screen, cropped.getWidth());
		assertEquals(screen, cropped.getHeight());
		// positionY is the crop box offset. With dy 0 it is centred at (height - screen) / 2: on a
		// 480-pixel-wide screen that is (640 - 480) / 2 = 80. With a large dy it is clamped at
		// height - screen. The tolerance is one pixel.
		assertEquals((bp.getHeight() - screen) / (dy == 0 ? 2 : 1), ((CropView) view).positionY, 1);
		// Passes the crop screen's result code and intent back to the caller, which then shows and
		// uploads the square.
		shadowOf(from).receiveResult(next.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		return cropped.getWidth();
	}

	private static void photo(String path, int w, int h, int orientation) throws Exception {
		// WelcomeActivity 启动时建好图片目录
		new File(path).getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// A solid colour is enough here, because only the dimensions and orientation are checked
		// later.
		b.eraseColor(0xFF3366AA);
		FileOutputStream out = new FileOutputStream(path);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ExifInterface exif = new ExifInterface(path);
		// The EXIF orientation is stored as a decimal string and written back into the JPEG by
		// saveAttributes.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
		exif.saveAttributes();
	}
}
