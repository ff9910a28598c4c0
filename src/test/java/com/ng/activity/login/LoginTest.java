package com.ng.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.user.UserActivity;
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
 * 登录、密码错误、记住账号与密码
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	public static LoginActivity open(Intent intent) {
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	public static Intent login(LoginActivity login, String account, String password) throws Exception {
		type(login, R.id.et_account, account);
		type(login, R.id.et_password, password);
		TestSupport.click(login, R.id.btn_login);
		return TestSupport.waitStarted(login);
	}

	@Test
	public void rightPairLogsIn() throws Exception {
		TestSupport.server();
		LoginActivity login = open(null);
		Intent next = login(login, NGServer.USER_MOBILE, NGServer.USER_PASSWORD);
		assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isLogin", false));
		assertTrue(login.isFinishing());
		NGApp app = (NGApp) RuntimeEnvironment.getApplication();
		assertEquals(NGServer.USER_ID, app.getUserInfo().getUserId());
		assertEquals(NGServer.USER_PASSWORD, app.getUserInfo().getLoginInfo().get("userPassword"));
		assertEquals(NGServer.USER_MOBILE, Data2File.getUserInfoFromFile().getUserMobile());
		Intent bc = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("update_mainactivity", bc.getAction());
		assertTrue(bc.getBooleanExtra("isLogin", false));
		assertEquals(NGServer.USER_MOBILE, ShareDataUtils.getSharedStringData(login, "userName"));
	}

	@Test
	public void wrongPasswordAndRemembering() throws Exception {
		TestSupport.server();
		LoginActivity login = open(null);
		type(login, R.id.et_account, NGServer.USER_MOBILE);
		type(login, R.id.et_password, "wrong1");
		assertEquals(login.getString(R.string.error_password), TestSupport.clickToast(login, R.id.btn_login));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());

		// 未勾选记住密码：下次只填账号，密码不保存
		login(open(null), NGServer.USER_MOBILE, NGServer.USER_PASSWORD);
		LoginActivity again = open(null);
		assertEquals("", ShareDataUtils.getSharedStringData(again, "userPassword"));
		assertEquals(NGServer.USER_MOBILE, text(again, R.id.et_account));
		assertEquals("", text(again, R.id.et_password));

		// 勾选记住密码同时勾选记住账号，下次两者都填上
		CheckBox account = (CheckBox) again.findViewById(R.id.cb_account);
		account.setChecked(false);
		((CheckBox) again.findViewById(R.id.cb_password)).setChecked(true);
		assertTrue(account.isChecked());
		login(again, NGServer.USER_MOBILE, NGServer.USER_PASSWORD);
		LoginActivity third = open(null);
		assertEquals(NGServer.USER_MOBILE, text(third, R.id.et_account));
		assertEquals(NGServer.USER_PASSWORD, text(third, R.id.et_password));
		assertTrue(((CheckBox) third.findViewById(R.id.cb_password)).isChecked());

		// 不记住账号：账号栏留空
		((CheckBox) third.findViewById(R.id.cb_password)).setChecked(false);
		((CheckBox) third.findViewById(R.id.cb_account)).setChecked(false);
		login(third, NGServer.USER_MOBILE, NGServer.USER_PASSWORD);
		assertEquals("", text(open(null), R.id.et_account));
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}
}
