/*
 * Tests the password change screen for a logged-in user, against the test server. The first test
 * changes the password, then checks the change in memory, in the rebuilt login info, in the saved
 * user file and in the preferences, and finally logs in with the new password. The second test
 * feeds rule-breaking inputs and compares each toast, then checks the offline case and the
 * show-password toggle.
 */
package com.ng.activity.user;

import static com.ng.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.login.LoginTest;
import com.ng.stub.NGServer;
import com.ng.util.Data2File;
import com.ng.util.ShareDataUtils;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 已登录修改密码及其规则
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

	@Test
	public void oldPasswordChangesToNew() throws Exception {
		TestSupport.server();
		TestSupport.login();
		// A logged-in user sees the old-password row.
		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		assertEquals(View.VISIBLE, update.findViewById(R.id.rl_old_pwd).getVisibility());
		type(update, R.id.et_old_password, NGServer.USER_PASSWORD);
		type(update, R.id.et_new_password, "newpw2");
		// A successful commit shows update_success and closes the screen.
		assertEquals(update.getString(R.string.update_success), TestSupport.clickToast(update, R.id.btn_commit));
		assertTrue(update.isFinishing());
		NGApp app = (NGApp) RuntimeEnvironment.getApplication();
		assertEquals("newpw2", app.getUserInfo().getLoginInfo().get("userPassword"));
		// 换号等处由 userPassword 重建登录信息
		app.getUserInfo().setLoginInfo();
		assertEquals("newpw2", app.getUserInfo().getLoginInfo().get("userPassword"));
		// The new password is also written to the stored user file.
		assertEquals("newpw2", Data2File.getUserInfoFromFile().getLoginInfo().get("userPassword"));
		// 记住密码已取消，密码不留在偏好设置里
		assertEquals("", ShareDataUtils.getSharedStringData(update, "userPassword"));
		// Logging in with the new password succeeds, which shows the server stored it too.
		LoginTest.login(LoginTest.open(null), NGServer.USER_MOBILE, "newpw2");
		assertEquals(NGServer.USER_ID, app.getUserInfo().getUserId());
	}

	@Test
	public void rulesAndShowPassword() throws Exception {
		TestSupport.server();
		TestSupport.login();
		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		// Each case holds the old password, the new password and the expected toast. "abc12" has
		// only 5 characters, "abc124" is a wrong old password, the third case reuses the old
		// password, and "123456" is all digits.
		String[][] cases = { { NGServer.USER_PASSWORD, "abc12", "密码长度不符合" },
				{ "abc124", "newpw2", "原密码不正确" },
				{ NGServer.USER_PASSWORD, NGServer.USER_PASSWORD, "新密码不能与原密码重复" },
				{ NGServer.USER_PASSWORD, "123456", "密码不能是纯粹的数字" } };
		for (String[] c : cases) {
			type(update, R.id.et_old_password, c[0]);
			type(update, R.id.et_new_password, c[1]);
			assertEquals(c[2], TestSupport.clickToast(update, R.id.btn_commit));
		}
		// No rejected case closes the screen.
		assertFalse(update.isFinishing());
		// 无网络：提示，不崩溃
		TestSupport.offline();
		// The old-password field still holds USER_PASSWORD from the last case, so "newpw2" passes
		// every rule and only the offline request fails.
		type(update, R.id.et_new_password, "newpw2");
		assertEquals(update.getString(R.string.net_error), TestSupport.clickToast(update, R.id.btn_commit));

		EditText old = (EditText) update.findViewById(R.id.et_old_password);
		EditText neu = (EditText) update.findViewById(R.id.et_new_password);
		// The eye icon switches both fields at once, and a second click hides them again.
		TestSupport.click(update, R.id.iv_is_show);
		int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		assertEquals(shown, old.getInputType());
		assertEquals(shown, neu.getInputType());
		TestSupport.click(update, R.id.iv_is_show);
		int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		assertEquals(hidden, old.getInputType());
		assertEquals(hidden, neu.getInputType());
	}
}
