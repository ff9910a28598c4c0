/*
 * Shows the signed-in user's personal center: avatar, name and remaining energy, plus entries that
 * open the profile, orders and password screens, and a logout action. onResume reloads the user
 * info from the application, falling back to the saved file, then rebinds the widgets and
 * refreshes the view. Changing the avatar runs a chain of activity results: the camera or album
 * supplies a file path, goCropImage sends it to the crop screen, and the cropped file is decoded,
 * shown and uploaded as Base64 through HttpUtil. The HttpCallback methods close the loading dialog
 * and, after a successful upload, store the new photo path and redraw.
 */
package com.ng.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.activity.ImageCropActivity;
import com.ng.activity.main.MainActivity;
import com.ng.adapter.DialogItemAdapter;
import com.ng.callback.HttpCallback;
import com.ng.constant.ConstantValues;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.AlertDialogUtil;
import com.ng.util.BitmapUtil;
import com.ng.util.Data2File;
import com.ng.util.FileUtils;
import com.ng.util.FuncUtil;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.StringUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 个人中心信息界面
 * 
 */
public class UserActivity extends BaseActivity implements HttpCallback {
	/** 选择本地照片 */
	private final static int PIC_ALBUM = 301;
	/** 拍照 */
	private final static int PIC_CAMERA = 302;
	/** 裁剪照片 */
	private final static int PIC_CROP = 303;
	/**
	 * Width and height in pixels requested from the crop screen, so the cropped avatar is a 540 by
	 * 540 square.
	 */
	private final static int DEFAULT_IMAGE_SIZE = 540;
	private LinearLayout ll_grzl;
	private LinearLayout ll_wddd;
	private LinearLayout ll_xgmm;
	private TextView tv_nljl;
	private TextView tv_username;
	private ImageView iv_userface;
	private TextView tv_userpower;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	private HttpUtil httpUtil;
	private String urlPic;
	/**
	 * Path of the image being handled, set in turn to the camera target file, the album file and
	 * the cropped file returned by the crop screen.
	 */
	private String postfilename;
	private Uri originalUri;
	private UserInfo userInfo;
	private Dialog dialog;
	/**
	 * Passed on unchanged to MainActivity when the return button is pressed.
	 */
	private boolean isLogin=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		isLogin=getIntent().getBooleanExtra("isLogin", false);
		// Registers this activity as the callback, so replies to the upload arrive in netError,
		// onSuccess or onError.
		httpUtil = new HttpUtil(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the application holds no user in memory, the copy saved by Data2File is loaded back
		// into it.
		if (app.getUserInfo() == null) {
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}
		userInfo = app.getUserInfo();
		// Widgets are looked up again on each resume before updateView writes into them.
		initWidget();
		updateView();
	}

	/**
	 * 更新控件
	 */
	private void updateView() {
		// The default face is shown while loading and on error; the URL is the photo server prefix
		// followed by the stored photo path.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv_userface,
				R.drawable.default_userface, 0);
		app.getImageLoader().get(ConstantValues.PHOTO_SERVER
				+ userInfo.getUserPhoto(), listener);
		tv_username.setText(userInfo.getUserName());
		float userEnergy = userInfo.getUserEnergy();
		DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		String p = decimalFormat.format(userEnergy);// format 返回的是字符串
		// For example, an energy of 3.5 is shown as 能量剩余:3.50.
		tv_userpower.setText("能量剩余:" + p);
	}
	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		ll_grzl = (LinearLayout) findViewById(R.id.ll_grzl);
		ll_grzl.setOnClickListener(this);
		tv_nljl = (TextView) findViewById(R.id.tv_nljl);
		// The right-hand text view of the title bar is reused here as the logout button.
		tv_nljl.setText("退出");
		tv_nljl.setVisibility(View.VISIBLE);
		tv_nljl.setOnClickListener(this);
		ll_wddd = (LinearLayout) findViewById(R.id.ll_wddd);
		ll_wddd.setOnClickListener(this);
		ll_xgmm = (LinearLayout) findViewById(R.id.ll_xgmm);
		ll_xgmm.setOnClickListener(this);
		iv_userface = (ImageView) findViewById(R.id.iv_userface);
		tv_username = (TextView) findViewById(R.id.tv_username);
		iv_userface.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogChangePhoto();
			}
		});
		tv_userpower = (TextView) findViewById(R.id.tv_userpower);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			// Return opens MainActivity with the login flag this screen was started with, then
			// closes this screen.
			Intent intent = new Intent(this,MainActivity.class);
			intent.putExtra("isLogin", isLogin);
			startAnimActivity(intent);
			finish();
			break;
		case R.id.ll_grzl:
			startAnimActivity(UserInfoActivity.class);
			break;
		case R.id.ll_wddd:
			startAnimActivity(MyOrderActivity.class);
			break;
		case R.id.ll_xgmm:
			startAnimActivity(UpdatePasswordActivity.class);
			break;
		case R.id.tv_nljl:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登录
	 */
	private void showLogoutDialog() {
		showDialog(false, res.getString(R.string.logout),
				R.string.are_you_sure_logout, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On confirm the main screen is started, FuncUtil.sendBC is called with
						// false, and this screen closes.
						Intent intent = new Intent(UserActivity.this,
								MainActivity.class);
						startAnimActivity(intent);
						FuncUtil.sendBC(getApplication(), false);
						dismissDialog();
						finish();
					}
				}, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key passes true for isLogin regardless of the flag this screen received.
			Intent intent = new Intent(this,MainActivity.class);
			intent.putExtra("isLogin", true);
			startAnimActivity(intent);
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 更换头像
	 */
	private void showDialogChangePhoto() {
		List<String> data = new ArrayList<String>();
		data.add("拍照");
		data.add("从手机相册选择");
		getDialogUtil(R.string.update_userface, data,
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 is 拍照 and position 1 is the album entry, matching the order
						// in which data was filled.
						switch (position) {
						case 0:
							FileUtils.getRootPath();
							// 照相获取图片
							String pathString = ConstantValues.TORVELOR_PATH
									+ "/torvelor/torvelor_img/";
							// A random UUID gives each capture a new file name, so an earlier
							// photo is not overwritten.
							postfilename = pathString
									+ UUID.randomUUID() + ".jpg";
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());
							// The target path is persisted so onActivityResult can read it back
							// even if the activity was recreated while the camera app ran.
							prefs.edit().putString("pic_locate", postfilename)
									.commit();
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// EXTRA_OUTPUT makes the camera write the full-size image to this file
							// instead of returning a thumbnail.
							intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(postfilename)));
							startActivityForResult(intentFromCapture,
									PIC_CAMERA);
							break;
						case 1:
							// 从相册取照片
							Intent mIntent = new Intent(
									Intent.ACTION_GET_CONTENT);
							mIntent.addCategory(Intent.CATEGORY_OPENABLE);
							mIntent.setType(IMAGE_UNSPECIFIED);
							startActivityForResult(Intent.createChooser(
									mIntent, "请选择上传图片"), PIC_ALBUM);
							break;
						default:
							break;
						}
						// The chooser closes after any tapped item, including positions other than
						// 0 and 1.
						dismissDialog();
					}
				}).show();
	}

	/**
	 * 获取dialog
	 * 
	 * @param titleId
	 * @param data
	 * @param listener
	 */
	private AlertDialogUtil getDialogUtil(int titleId, List<String> data,
			AdapterView.OnItemClickListener listener) {
		// Kept in the inherited dialogUtil field; its single button, labelled cancel, only calls
		// dismissDialog.
		dialogUtil = new AlertDialogUtil(this);
		dialogUtil.setTitle(titleId);
		dialogUtil.setOnlyConfirmButton();
		dialogUtil.setOnlyConfirmClickListener(res.getString(R.string.cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});
		dialogUtil.setContent(new DialogItemAdapter(getApplicationContext(),
				data), listener);
		return dialogUtil;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so backing out of the camera, album or crop screen
		// changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PIC_CAMERA: // 拍照获取图片
				// 获得图片的路径
				postfilename = PreferenceManager.getDefaultSharedPreferences(
						this).getString("pic_locate", "");
				// The path is read from preferences rather than the field, since it was written
				// there before the camera started.
				goCropImage();
				break;
			case PIC_ALBUM:
				if (data != null) { // 从相册返回的数据
					originalUri = data.getData(); // 获得图片的uri
					// The album URI is resolved to a file path because the crop screen is given a
					// path, not a URI.
					postfilename = getRealPathFromURI(originalUri);
					// 取不到文件路径的图片不裁剪
					if (StringUtil.isStringEmpty(postfilename)) {
						showCustomToast("无法读取该图片");
					} else {
						goCropImage();
					}
				}

				break;
			case PIC_CROP:
				// The crop screen returns its output file path in the bitmap extra; that file is
				// decoded, shown at once and then uploaded.
				postfilename = data.getStringExtra("bitmap");
				Bitmap resizeBitmap = BitmapFactory.decodeFile(postfilename);
				iv_userface.setImageBitmap(resizeBitmap);
				// The loading dialog is shown first and dismissed by netError, onSuccess or onError.
				showLoadingDialog();
				// The image is sent as a Base64 string together with the user id.
				httpUtil.uploadPic(userInfo.getUserId(), BitmapUtil
						.Bitmap2StrByBase64(resizeBitmap));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns the file path stored in the MediaStore DATA column for the URI, or null when it
	 * cannot be read; the caller treats an empty result as an unreadable image.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Providers such as the document picker may give no cursor, no row or no DATA column;
		// the path is then null.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
			return null;
		}
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String rst = cursor.getString(column_index);
		if (cursor.isClosed()) {
			cursor.close();
		}
		return rst;
	}
	/**
	 * Starts the crop screen on postfilename with a 540 square target; its result lands in the
	 * PIC_CROP branch.
	 */
	private void goCropImage() {
		Intent intent = new Intent();
		intent.setClass(UserActivity.this, ImageCropActivity.class);
		intent.putExtra("bitmapPath", postfilename);
		intent.putExtra("width", DEFAULT_IMAGE_SIZE);
		intent.putExtra("height", DEFAULT_IMAGE_SIZE);
		startActivityForResult(intent, PIC_CROP);
	}

	/**
	 * Reuses the existing dialog when it is hidden; otherwise, including when it is already
	 * showing, a new one is built and shown.
	 */
	private void showLoadingDialog() {
		if (null != dialog && !dialog.isShowing()) {
			dialog.show();
		} else {
			dialog = createLoadingDialog(this, "数据加载中...");
			dialog.show();
		}
	}

	/**
	 * Does nothing when no dialog exists or it is hidden, so every callback can call it
	 * unconditionally.
	 */
	private void dismissLoadingDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void netError() {
		dismissLoadingDialog();
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		dismissLoadingDialog();
		switch (requestCode) {
		case 106:
			try {
				// Parses the uploaded photo path from the reply; on a parse error urlPic is
				// cleared so nothing is stored.
				urlPic = JsonUtil.parseUploadPic(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast("图片上传失败。");
				urlPic = null;
			}
			if (!StringUtil.isStringEmpty(urlPic)) {
				// The cached bitmap for the new URL is dropped so the image loader fetches the
				// fresh picture.
				app.getImageCache().deleteBitmap(ConstantValues.PHOTO_SERVER + urlPic);
				userInfo.setUserPhoto(urlPic);
				app.setUserInfo(userInfo);
				// Both the in-memory and the file copy are updated, so a later onResume, even
				// after a restart, shows the new photo.
				Data2File.saveUserInfo2File(userInfo);
			}
			// The view is redrawn even when the upload failed, which reloads the stored photo over
			// the locally shown crop.
			updateView();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		dismissLoadingDialog();
		showCustomToast(R.string.error_service);
	}
}
