package com.ng.activity.login;

import static com.ng.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ng.TestSupport;
import com.ng.activity.user.UpdatePasswordActivity;
import com.ng.activity.user.UserActivity;
import com.ng.stub.NGServer;
import com.ng.util.Code;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 忘记密码，图形验证码与未注册号码
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	@Test
	public void codeLeadsToNewPassword() throws Exception {
		NGServer server = TestSupport.server();
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.et_telephone, NGServer.USER_MOBILE);
		type(forget, R.id.et_valicode, Code.getInstance().getCode());
		TestSupport.click(forget, R.id.btn_get_valicode);
		RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
				TestSupport.waitStarted(forget)).setup().get();
		second.update = false;
		type(second, R.id.et_valicode, server.code(NGServer.USER_MOBILE));
		TestSupport.click(second, R.id.btn_submit);
		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class,
				TestSupport.waitStarted(second)).setup().get();
		assertEquals(View.GONE, update.findViewById(R.id.rl_old_pwd).getVisibility());
		type(update, R.id.et_new_password, "newpw1");
		TestSupport.click(update, R.id.btn_commit);
		Intent next = TestSupport.waitStarted(update);
		assertTrue(update.isFinishing() && second.isFinishing() && forget.isFinishing());
		LoginActivity login = LoginTest.open(next);
		assertEquals(NGServer.USER_MOBILE, LoginTest.text(login, R.id.et_account));
		Intent user = LoginTest.login(login, NGServer.USER_MOBILE, "newpw1");
		assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
	}

	@Test
	public void captchaAndUnknownPhone() throws Exception {
		TestSupport.server();
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.et_telephone, "1380000000");
		assertFalse(forget.findViewById(R.id.btn_get_valicode).hasOnClickListeners());
		// 点击图片换一张验证码并清空输入
		String old = Code.getInstance().getCode();
		type(forget, R.id.et_valicode, old);
		TestSupport.click(forget, R.id.iv_valicode);
		assertNotEquals(old, Code.getInstance().getCode());
		assertEquals("", LoginTest.text(forget, R.id.et_valicode));

		type(forget, R.id.et_telephone, "13911112222");
		type(forget, R.id.et_valicode, old);
		TestSupport.click(forget, R.id.btn_get_valicode);
		TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_info);
		assertEquals("你输入的验证码不正确！", info.getText().toString());

		type(forget, R.id.et_valicode, Code.getInstance().getCode().toUpperCase());
		assertEquals(forget.getString(R.string.phone_not_register),
				TestSupport.clickToast(forget, R.id.btn_get_valicode));
		assertNull(shadowOf(forget).getNextStartedActivity());
	}
}
