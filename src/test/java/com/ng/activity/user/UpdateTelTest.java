/*
 * Tests replacing the bound phone number. UpdateTelActivity passes the number to
 * RegisterSecondActivity, which submits the server's verification code for it. The first test
 * checks that the new number reaches memory, the login info and the saved file, and that it works
 * for login. The second test checks a number that is too short, a number already in use, a server
 * refusal and an offline submit.
 */
package com.ng.activity.user;

import static com.ng.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.login.LoginTest;
import com.ng.activity.login.RegisterSecondActivity;
import com.ng.model.UserInfo;
import com.ng.stub.NGServer;
import com.ng.util.Data2File;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * 更换绑定手机
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTelTest {

	/**
	 * This is the replacement number, which differs from NGServer.USER_MOBILE.
	 */
	static final String MOBILE = "13977776666";

	@Test
	public void verifiedNumberReplacesOld() throws Exception {
		NGServer server = TestSupport.server();
		TestSupport.login();
		// The mobile extra prefills the phone field with the current number.
		UpdateTelActivity tel = Robolectric.buildActivity(UpdateTelActivity.class,
				new Intent().putExtra("mobile", NGServer.USER_MOBILE)).setup().get();
		assertEquals(NGServer.USER_MOBILE, LoginTest.text(tel, R.id.et_telephone));
		type(tel, R.id.et_telephone, MOBILE);
		TestSupport.click(tel, R.id.btn_register);
		// The verification screen is built from the intent the phone screen started. Both tests
		// then set its private field update to false before submitting.
		final RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
				TestSupport.waitStarted(tel)).setup().get();
		ReflectionHelpers.setField(second, "update", false);
		// server.code returns the verification code the test server issued for that number.
		type(second, R.id.et_valicode, server.code(MOBILE));
		TestSupport.click(second, R.id.btn_submit);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return second.isFinishing();
			}
		});
		// Finishing the verification also finishes the phone screen.
		assertTrue(tel.isFinishing());
		UserInfo user = ((NGApp) RuntimeEnvironment.getApplication()).getUserInfo();
		assertEquals(MOBILE, user.getUserMobile());
		assertEquals(MOBILE, user.getLoginInfo().get("userName"));
		assertEquals(MOBILE, Data2File.getUserInfoFromFile().getUserMobile());
		// The new number works for login with the unchanged password.
		LoginTest.login(LoginTest.open(null), MOBILE, NGServer.USER_PASSWORD);
	}

	@Test
	public void numberInUseAndRefusal() throws Exception {
		TestSupport.server();
		UserInfo user = TestSupport.login();
		UpdateTelActivity tel = Robolectric.buildActivity(UpdateTelActivity.class).setup().get();
		// With ten digits, one short of an eleven-digit mobile number, the button has no click
		// listener.
		type(tel, R.id.et_telephone, "1380000000");
		assertFalse(tel.findViewById(R.id.btn_register).hasOnClickListeners());
		type(tel, R.id.et_telephone, NGServer.USER_MOBILE);
		// A number that is already registered shows phone_exist and starts no activity.
		assertEquals(tel.getString(R.string.phone_exist), TestSupport.clickToast(tel, R.id.btn_register));
		assertNull(shadowOf(tel).getNextStartedActivity());

		// 服务器拒绝更新：加载框关闭，号码不变
		user.setUserId("0");
		Intent intent = new Intent().putExtra("isUpdate", true).putExtra("mobile", MOBILE).putExtra("valicode", "123456");
		RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
		ReflectionHelpers.setField(second, "update", false);
		type(second, R.id.et_valicode, "123456");
		TestSupport.click(second, R.id.btn_submit);
		// The latest dialog is the loading dialog opened by submit. The test waits until it is
		// dismissed.
		final Dialog loading = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !loading.isShowing();
			}
		});
		// After the refusal the screen stays open and the stored number is unchanged.
		assertFalse(second.isFinishing());
		assertEquals(NGServer.USER_MOBILE, user.getUserMobile());
		// 无网络：提示并关闭加载框
		TestSupport.offline();
		assertEquals(second.getString(R.string.net_error), TestSupport.clickToast(second, R.id.btn_submit));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
