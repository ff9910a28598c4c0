/*
 * Tests editing the user profile and saving it to the server and to the local file. edit opens
 * UserInfoSaveActivity for a row, types or clears the value, then either returns the rejection
 * toast or passes the result back. pick chooses from list dialogs, and drag moves the location
 * wheel. get and bytes read the server directly, so saved data can be checked independently of the
 * screen. The tests cover editing and saving, the phone row's verify-and-return flow, empty
 * placeholders, input rules, offline save and leaving without saving.
 */
package com.ng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.login.RegisterSecondActivity;
import com.ng.constant.ConstantValues;
import com.ng.model.UserInfo;
import com.ng.stub.NGServer;
import com.ng.util.Data2File;
import com.ng.util.JsonUtil;
import com.ng.view.WheelView;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * 修改个人资料，保存到服务器与本地
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

	@Test
	public void editsRowsAndSaves() throws Exception {
		TestSupport.server();
		TestSupport.login();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("测试用户", text(info, R.id.tv_name));
		assertEquals(info.getString(R.string.boy), text(info, R.id.tv_sex));
		assertEquals("未填写", text(info, R.id.tv_mail));
		assertEquals("山东省济南市历下区", text(info, R.id.tv_location));

		edit(info, R.id.rl_username, "新名字");
		edit(info, R.id.rl_mail, "a@b.cn");
		assertEquals("a@b.cn", text(info, R.id.tv_mail));
		// 性别来自列表对话框
		TestSupport.click(info, R.id.rl_sex);
		// Item 0 of the sex dialog is girl.
		pick(0);
		assertEquals(info.getString(R.string.girl), text(info, R.id.tv_sex));

		// 地区弹窗开在广东省深圳市福田区，省份往回拖一格，市区随之重填
		TestSupport.click(info, R.id.rl_location);
		PopupWindow popup = shadowOf(info.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		WheelView country = (WheelView) content.findViewById(R.id.country);
		// The province wheel starts at index 1, so one drag moves it to index 0.
		assertEquals(1, country.getCurrentItem());
		drag(country);
		content.findViewById(R.id.tv_ok).performClick();
		assertEquals("山东省青岛市市北区", text(info, R.id.tv_location));
		// Confirming the popup closes it.
		assertFalse(popup.isShowing());

		// The save button sends the profile and closes the screen when the save succeeds.
		TestSupport.click(info, R.id.tv_nljl);
		waitFinishing(info);
		String saved = fields(JsonUtil.parseLogin(get("/member/1")));
		// Girl is saved as userSex false, and the province, city and area come from the wheel.
		assertEquals("新名字|false|a@b.cn|山东省|青岛市|市北区", saved);
		assertEquals(saved, fields(Data2File.getUserInfoFromFile()));
	}

	@Test
	public void phoneRowShowsVerifiedNumber() throws Exception {
		NGServer server = TestSupport.server();
		TestSupport.login();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TestSupport.click(info, R.id.rl_telephone);
		// The phone row is opened for a result, with request code 205.
		IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(205, next.requestCode);
		// Robolectric records a start-for-result in the plain started queue too. Popping it here
		// keeps the two queues in step.
		shadowOf(info).getNextStartedActivity();
		UpdateTelActivity tel = Robolectric.buildActivity(UpdateTelActivity.class, next.intent).setup().get();
		((EditText) tel.findViewById(R.id.et_telephone)).setText("13900000000");
		TestSupport.click(tel, R.id.btn_register);
		Intent verify = TestSupport.waitStarted(tel);
		RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, verify)
				.setup().get();
		((EditText) second.findViewById(R.id.et_valicode)).setText(server.code("13900000000"));
		TestSupport.click(second, R.id.btn_submit);
		waitFinishing(second);
		assertTrue(tel.isFinishing());
		// Activities built separately in Robolectric do not pass results to each other, so the
		// phone screen's result is delivered to the profile screen by hand.
		shadowOf(info).receiveResult(next.intent, shadowOf(tel).getResultCode(), shadowOf(tel).getResultIntent());
		assertEquals("13900000000", text(info, R.id.tv_telephone));
	}

	@Test
	public void placeholdersChecksAndLeaving() throws Exception {
		TestSupport.server();
		((NGApp) RuntimeEnvironment.getApplication()).setUserInfo(
				JsonUtil.parseLogin("{\"user\":{\"userId\":\"1\",\"userName\":\"x\"}}"));
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// 缺的值（解析成 "null"）显示未填写，编辑页打开时为空
		for (int id : new int[] { R.id.tv_sex, R.id.tv_mail, R.id.tv_street, R.id.tv_postcode }) {
			assertEquals("未填写", text(info, id));
		}
		// The mail editor opens empty and stays empty after clearing ("|"). The name editor shows
		// "x" and clears to empty ("x|").
		assertEquals("|", edit(info, R.id.rl_mail, null));
		assertEquals("x|", edit(info, R.id.rl_username, null));
		assertEquals("用户名不能为空", edit(info, R.id.rl_username, " "));
		assertEquals("邮箱格式不正确", edit(info, R.id.rl_mail, "a@b"));
		// Four characters is below the 5-character minimum, while 120 characters is the maximum
		// and is saved.
		assertEquals("地址长度为5到120个字符", edit(info, R.id.rl_street, "1234"));
		assertEquals(null, edit(info, R.id.rl_street, "街".repeat(120)));
		// 用户名输入框最多 25 字
		assertEquals(null, edit(info, R.id.rl_username, "名".repeat(30)));
		assertEquals("名".repeat(25), text(info, R.id.tv_name));
		// mapKey 201 opens the mail editor, which uses the email input type.
		UserInfoSaveActivity mail = Robolectric.buildActivity(UserInfoSaveActivity.class,
				new Intent().putExtra("mapKey", 201)).setup().get();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
				((TextView) mail.findViewById(R.id.et_userinfo)).getInputType());
		// 无网络保存：提示并关闭加载框
		TestSupport.offline();
		assertEquals("网络错误，保存失败", TestSupport.clickToast(info, R.id.tv_nljl));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// 有改动时返回先问，选不保存就关闭，服务器不变
		TestSupport.click(info, R.id.rl_return);
		// Item 1 of the leave dialog is the choice not to save.
		pick(1);
		assertTrue(info.isFinishing());
		// The server still holds the original user name.
		assertEquals(NGServer.USER_NAME, JsonUtil.parseLogin(get("/member/1")).getUserName());
	}

	/** 编辑一行：null 时返回"原值|清除后"；否则保存，不通过返回提示 */
	static String edit(Activity info, int row, String value) {
		TestSupport.click(info, row);
		// The row starts the editor for a result. The test builds the editor from that intent and
		// later sends its result back.
		IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
		UserInfoSaveActivity save = Robolectric.buildActivity(UserInfoSaveActivity.class, next.intent)
				.setup().get();
		TextView et = (TextView) save.findViewById(R.id.et_userinfo);
		if (value == null) {
			String shown = et.getText() + "|";
			TestSupport.click(save, R.id.iv_clear);
			return shown + et.getText();
		}
		et.setText(value);
		// The toast count is read before the click, so a rejection must show exactly one new
		// toast, which is then returned.
		int toasts = ShadowToast.shownToastCount();
		TestSupport.click(save, R.id.tv_nljl);
		if (!save.isFinishing()) {
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvForToast)).getText().toString();
		}
		// On success the editor's result goes back to the profile screen, which updates the row,
		// and the method returns null.
		shadowOf(info).receiveResult(next.intent, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
		return null;
	}

	static void waitFinishing(final Activity a) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	static void pick(int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_alert_dialog);
		// The item view comes straight from the adapter, and idling the looper lets posted
		// handlers run before the caller asserts.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 往下拖一行，滚轮回到前一项 */
	private static void drag(WheelView wheel) {
		// The wheel needs a laid-out height for touch handling. It gets 300 × 300 px.
		wheel.layout(0, 0, 300, 300);
		// The target is one item height plus 1 px. For example, with 5 children y is 300 / 5 + 1 =
		// 61.
		float y = 300f / wheel.getChildCount() + 1;
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// ACTION_DOWN is 0, so the press starts at y 0 and the move and release happen at y.
			// This downward drag brings back the previous item.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0, action == 0 ? 0 : y, 0));
		}
	}

	static String get(String path) throws Exception {
		return new String(bytes(path), StandardCharsets.UTF_8);
	}

	static byte[] bytes(String path) throws Exception {
		// Reads the raw response from ConstantValues.SERVER plus the path.
		return new URL(ConstantValues.SERVER + path).openStream().readAllBytes();
	}

	/**
	 * Joins the fields the save tests compare, separated by "|".
	 */
	private static String fields(UserInfo u) {
		return u.getUserName() + "|" + u.getUserSex() + "|" + u.getUserEmail() + "|"
				+ u.getUserProvince() + "|" + u.getUserCity() + "|" + u.getUserArea();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
