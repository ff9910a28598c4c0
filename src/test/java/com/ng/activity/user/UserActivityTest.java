/*
 * Tests the personal centre for a logged-in user against the test server: its name, energy and
 * photo, its entries to other screens, and logout. MainActivity is created first and sent a
 * broadcast, so the test can later check that logout resets it. waitPhoto and face are shared
 * helpers that poll the avatar until it matches the server image.
 */
package com.ng.activity.user;

import static com.ng.activity.user.UserInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.TestSupport;
import com.ng.activity.login.LoginActivity;
import com.ng.activity.main.MainActivity;
import com.ng.util.FuncUtil;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 个人中心的资料、入口与退出登录
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {


	@Test
	public void showsUserOpensEntriesAndLogsOut() throws Exception {
		TestSupport.server();
		TestSupport.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main screen must exist before logout, so the test can check that logout returns it
		// to the logged-out state.
		FuncUtil.sendBC(main, true);
		UserActivity user = Robolectric.buildActivity(UserActivity.class,
				new Intent().putExtra("isLogin", true)).setup().get();
		assertEquals("测试用户", text(user, R.id.tv_username));
		// The energy line shows two decimals, here 100.00.
		assertEquals("能量剩余:100.00", text(user, R.id.tv_userpower));
		waitPhoto(user, "/upload/photo/1.jpg");

		assertStarts(user, R.id.ll_grzl, UserInfoActivity.class);
		assertStarts(user, R.id.ll_wddd, MyOrderActivity.class);
		assertStarts(user, R.id.ll_xgmm, UpdatePasswordActivity.class);
		// 退出：确认后回到主页面，主页面回到未登录
		TestSupport.click(user, R.id.tv_nljl);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(user.getString(R.string.are_you_sure_logout),
				((TextView) dialog.findViewById(R.id.tv_alert_info)).getText().toString());
		dialog.findViewById(R.id.btn_confirm).performClick();
		// Running the main looper lets the work posted by the confirm button happen before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(user).getNextStartedActivity().getComponent().getClassName());
		assertTrue(user.isFinishing());
		// After logout the main screen shows the guest text, and its person-centre entry opens
		// login.
		assertEquals(main.getString(R.string.grzx_info), text(main, R.id.tv_person_center_info));
		assertStarts(main, R.id.ll_person_center, LoginActivity.class);

		// 返回键总以登录状态回主页面
		assertStarts(user, R.id.rl_return, MainActivity.class);
		// The back key behaves like the return button and passes isLogin true.
		user.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(user).getNextStartedActivity().getBooleanExtra("isLogin", false));
	}

	/** 等头像显示服务器上的该图（ImageLoader 延迟 100ms 交付） */
	static void waitPhoto(final Activity a, String path) throws Exception {
		// The expected bitmap is decoded from the same bytes the server serves at that path.
		byte[] data = UserInfoActivityTest.bytes(path);
		final Bitmap expected = BitmapFactory.decodeByteArray(data, 0, data.length);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Each poll moves the main looper's clock forward 100 ms so the delayed image
				// delivery can run.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Bitmap b = face(a);
				// A match needs equal width, height and pixel (9,9), which is enough to tell the
				// loaded photo from a placeholder.
				return b.getWidth() == expected.getWidth() && b.getHeight() == expected.getHeight()
						&& b.getPixel(9, 9) == expected.getPixel(9, 9);
			}
		});
	}

	static Bitmap face(Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_userface)).getDrawable()).getBitmap();
	}

	/**
	 * Clicks the view and checks that the next recorded start is for cls.
	 */
	private static void assertStarts(Activity a, int id, Class<?> cls) {
		TestSupport.click(a, id);
		assertEquals(cls.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
