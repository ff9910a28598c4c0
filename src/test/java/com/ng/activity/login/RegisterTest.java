package com.ng.activity.login;

import static com.ng.TestSupport.clickToast;
import static com.ng.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ng.TestSupport;
import com.ng.stub.NGServer;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * 注册三步，及其号码、验证码、昵称与密码规则
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static final String MOBILE = "13912345678";

	@Test
	public void newPhoneRegistersAndLogsIn() throws Exception {
		NGServer server = TestSupport.server();
		RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		type(first, R.id.et_telephone, MOBILE);
		TestSupport.click(first, R.id.btn_register);
		RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
				TestSupport.waitStarted(first)).setup().get();
		second.update = false;
		assertEquals("139 1234 5678", ((TextView) second.findViewById(R.id.tv_telephone)).getText().toString());
		type(second, R.id.et_valicode, server.code(MOBILE));
		TestSupport.click(second, R.id.btn_submit);
		RegisterThirdActivity third = Robolectric.buildActivity(RegisterThirdActivity.class,
				TestSupport.waitStarted(second)).setup().get();
		assertEquals(MOBILE, LoginTest.text(third, R.id.et_nickname));
		type(third, R.id.et_password, "pass12");
		TestSupport.click(third, R.id.btn_finish);
		Intent next = TestSupport.waitStarted(third);
		assertTrue(third.isFinishing());
		LoginActivity login = LoginTest.open(next);
		assertEquals(MOBILE, LoginTest.text(login, R.id.et_account));
		assertEquals("pass12", next.getStringExtra("userPassword"));
		Intent user = LoginTest.login(login, MOBILE, "pass12");
		assertTrue(user.getBooleanExtra("isLogin", false));
	}

	@Test
	public void phoneAndCodeRules() throws Exception {
		NGServer server = TestSupport.server();
		RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		type(first, R.id.et_telephone, "1391234567");
		assertFalse(first.findViewById(R.id.btn_register).hasOnClickListeners());
		type(first, R.id.et_telephone, NGServer.USER_MOBILE);
		assertEquals(first.getString(R.string.phone_exist), clickToast(first, R.id.btn_register));
		assertNull(shadowOf(first).getNextStartedActivity());
		TestSupport.click(first, R.id.tv_protocol);
		assertEquals(RegisterProtocolActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		Intent intent = new Intent().putExtra("mobile", MOBILE).putExtra("valicode", "111111");
		final RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
		assertEquals("接收短信大约需要60秒", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
		type(second, R.id.et_valicode, "22222");
		assertFalse(second.findViewById(R.id.btn_submit).hasOnClickListeners());
		type(second, R.id.et_valicode, "891216");
		TestSupport.click(second, R.id.btn_submit);
		TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_info);
		assertEquals(second.getString(R.string.error_valicode), info.getText().toString());
		assertNull(shadowOf(second).getNextStartedActivity());

		// 倒计时结束后可重发，新验证码生效
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				second.count = Math.min(second.count, 1);
				return second.findViewById(R.id.btn_get_valicode).hasOnClickListeners();
			}
		});
		TestSupport.click(second, R.id.btn_get_valicode);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return server.code(MOBILE) != null
						&& server.code(MOBILE).equals(ReflectionHelpers.getField(second, "valicode"));
			}
		});
		second.update = false;
		type(second, R.id.et_valicode, server.code(MOBILE));
		TestSupport.click(second, R.id.btn_submit);
		assertEquals(RegisterThirdActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nicknamePasswordRulesAndRefusal() throws Exception {
		TestSupport.server();
		Intent intent = new Intent().putExtra("mobile", NGServer.USER_MOBILE);
		RegisterThirdActivity third = Robolectric.buildActivity(RegisterThirdActivity.class, intent).setup().get();
		String[][] cases = { { "", "pass12", third.getString(R.string.username_password_null) },
				{ "nick", "", third.getString(R.string.username_password_null) },
				{ "nick", "pas12", "密码长度必须为6-20位" },
				{ "nick", "123456", "密码由字母加数字或符号组成" },
				{ "nick", "passwd", "密码由字母加数字或符号组成" } };
		for (String[] c : cases) {
			type(third, R.id.et_nickname, c[0]);
			type(third, R.id.et_password, c[1]);
			assertEquals(c[2], clickToast(third, R.id.btn_finish));
		}
		// 号码已被注册：服务器拒绝
		type(third, R.id.et_password, "pass12");
		assertEquals(third.getString(R.string.register_error), clickToast(third, R.id.btn_finish));
		assertNull(shadowOf(third).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// 无网络：提示并关闭加载框
		TestSupport.offline();
		assertEquals(third.getString(R.string.net_error), clickToast(third, R.id.btn_finish));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
