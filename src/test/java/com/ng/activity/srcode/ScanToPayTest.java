/*
 * Walks the scan-to-pay flow. A QR code holding a shop id is painted into a synthetic NV21 camera
 * frame and passed to the scanner's preview callback, and the shop it finds opens the amount
 * screen. The second screen then splits the discounted price between energy and cash. build wraps
 * Robolectric setup with a given intent. submitAmount types an amount, submits it and builds the
 * next screen from the intent that was started. The user and energy balance carry over between
 * steps through NGApp and Data2File, so the order of payments within a test matters.
 */
package com.ng.activity.srcode;

import static com.ng.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.user.UpdatePasswordActivity;
import com.ng.model.Shop;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * 扫码、下单、现金与能量分摊付款
 */
@RunWith(RobolectricTestRunner.class)
public class ScanToPayTest {

	@Test
	public void qrCodeOpensShopAndSplitPaymentLowersEnergy() throws Exception {
		TestSupport.server();
		UserInfo user = TestSupport.login();
		user.setUserEnergy(50);// 旧值，第二步从服务器刷新
		user.setRememberPassword(true);
		SRCodeActivity scan = Robolectric.buildActivity(SRCodeActivity.class).setup().get();
		// The scanner's private camera field holds the opened Camera, whose shadow can inject
		// preview frames.
		Camera camera = ReflectionHelpers.getField(scan, "camera");
		shadowOf(camera).invokePreviewCallback(frame(NGServer.SHOP_ID));
		// Waits for the next started intent, by which time the scanner has finished itself.
		Intent next = TestSupport.waitStarted(scan);
		assertTrue(scan.isFinishing());
		assertEquals(NGServer.SHOP_NAME, ((Shop) next.getSerializableExtra("result")).getShopName());

		SettlementFirstActivity first = build(SettlementFirstActivity.class, next);
		SettlementSecondActivity second = submitAmount(first, "100");
		final TextView canUse = text(second, R.id.tv_power_can_use);
		// Polls until the refreshed balance of 100.0 replaces the stale value set above.
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return canUse.getText().toString().equals("100.0");
			}
		});
		// 刷新后保存的用户仍记住密码
		assertTrue(Data2File.getUserInfoFromFile().isRememberPassword());
		assertEquals("￥100.0", text(second, R.id.tv_original_price).getText().toString());
		// At the shop's discount, the 100 entered becomes 85.00 to pay.
		assertEquals("￥85.00", text(second, R.id.tv_count).getText().toString());
		// 能量抵全额：现金为 0.00
		text(second, R.id.et_power).setText("85");
		assertEquals("0.00", text(second, R.id.et_cash).getText().toString());
		// 25 energy leaves 85 - 25 = 60.00 in cash. Paying it then lowers the balance from 100 to
		// 75, both in memory and in the saved file.
		text(second, R.id.et_power).setText("25");
		assertEquals("60.00", text(second, R.id.et_cash).getText().toString());
		TestSupport.click(second, R.id.btn_submit);
		next = TestSupport.waitStarted(second);
		assertEquals(75f, ((NGApp) RuntimeEnvironment.getApplication()).getUserInfo().getUserEnergy(), 0.001);
		assertEquals(75f, Data2File.getUserInfoFromFile().getUserEnergy(), 0.001);
		// Both settlement screens close once the success screen starts.
		assertTrue(first.isFinishing() && second.isFinishing());

		SettlementSucceessActivity done = build(SettlementSucceessActivity.class, next);
		assertEquals(NGServer.SHOP_NAME, text(done, R.id.tv_shop_name).getText().toString());
		TestSupport.click(done, R.id.tv_finish);
		assertTrue(done.isFinishing());

		// 付款后换了用户对象，仍能修改密码
		UpdatePasswordActivity update = build(UpdatePasswordActivity.class, new Intent());
		type(update, R.id.et_old_password, NGServer.USER_PASSWORD);
		type(update, R.id.et_new_password, "newpw2");
		assertEquals(update.getString(R.string.update_success), TestSupport.clickToast(update, R.id.btn_commit));
	}

	@Test
	public void frameWithoutShopKeepsScanning() throws Exception {
		TestSupport.server();
		TestSupport.login();
		SRCodeActivity scan = Robolectric.buildActivity(SRCodeActivity.class).setup().get();
		Camera camera = ReflectionHelpers.getField(scan, "camera");
		// A blank buffer the size of a 640x480 NV21 frame holds no code, so nothing starts and the
		// preview keeps running.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(scan).getNextStartedActivity());
		assertTrue(shadowOf(camera).isPreviewing());
		// 没有这家店：提示网络错误并重新打开相机
		shadowOf(camera).invokePreviewCallback(frame("99"));
		assertEquals(scan.getString(R.string.net_error), TestSupport.toast());
		assertNotSame(camera, ReflectionHelpers.getField(scan, "camera"));
		assertFalse(scan.isFinishing());
	}

	@Test
	public void amountAndSplitRules() throws Exception {
		TestSupport.server();
		TestSupport.login();
		Intent shop = new Intent(RuntimeEnvironment.getApplication(), SettlementFirstActivity.class);
		Shop s = new Shop();
		s.setShopId(NGServer.SHOP_ID);
		s.setShopName(NGServer.SHOP_NAME);
		// SHOP_DISCOUNT is scaled by 0.1 to the price factor the settlement screens apply; the
		// first test shows 100 becoming 85.
		s.setShopDiscount(NGServer.SHOP_DISCOUNT * 0.1f);
		shop.putExtra("result", s);
		SettlementFirstActivity first = build(SettlementFirstActivity.class, shop);
		// Reset so that toast() reads only toasts raised by this step.
		ShadowToast.reset();
		TestSupport.click(first, R.id.btn_submit);
		assertEquals("请输入金额。", TestSupport.toast());
		// A lone dot counts as no amount.
		text(first, R.id.et_money).setText(".");
		TestSupport.click(first, R.id.btn_submit);
		assertEquals("请输入金额。", TestSupport.toast());

		// 金额取两位小数；折后 170，余额 100：能量最多 100
		SettlementSecondActivity second = submitAmount(first, "200.004");
		// 200.004 keeps two decimals, giving 200.00, which is displayed as 200.0.
		assertEquals("￥200.0", text(second, R.id.tv_original_price).getText().toString());
		TextView power = text(second, R.id.et_power);
		ShadowToast.reset();
		// Non-numeric energy is rejected twice: as soon as the text changes, and again on submit.
		power.setText("abc");
		assertEquals("您的输入不正确", TestSupport.toast());
		ShadowToast.reset();
		TestSupport.click(second, R.id.btn_submit);
		assertEquals("您的输入不正确", TestSupport.toast());
		// 150 is more than the 100 balance, so it is clamped to 100.00, which leaves 170 - 100 =
		// 70.00 in cash.
		power.setText("150");
		assertEquals("100.00", power.getText().toString());
		assertEquals("70.00", text(second, R.id.et_cash).getText().toString());
		// 现金加能量不等于折后价：警告，不提交
		text(second, R.id.et_cash).setText("60.00");
		TestSupport.click(second, R.id.btn_submit);
		assertEquals(second.getString(R.string.warm_money_power),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_info)).getText().toString());
		// Cash of 70.00 balances the split, so the order goes through and spends all the energy.
		text(second, R.id.et_cash).setText("70.00");
		TestSupport.click(second, R.id.btn_submit);
		TestSupport.waitStarted(second);

		// 能量用完：能量栏不可用，全部现金
		second = submitAmount(build(SettlementFirstActivity.class, shop), "10");
		assertFalse(second.findViewById(R.id.et_power).isEnabled());
		// 10 at the 0.85 factor is 8.50, all of it paid in cash.
		assertEquals("8.50", text(second, R.id.et_cash).getText().toString());
		TestSupport.click(second, R.id.btn_submit);
		TestSupport.waitStarted(second);

		// 无网络：付款与下单都关闭加载框
		TestSupport.offline();
		// Rebuilds the second screen from the previous one's intent, so the same order is retried
		// with the network off.
		second = build(SettlementSecondActivity.class, second.getIntent());
		assertEquals(second.getString(R.string.net_error), TestSupport.clickToast(second, R.id.btn_submit));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		first = build(SettlementFirstActivity.class, shop);
		text(first, R.id.et_money).setText("10");
		TestSupport.click(first, R.id.btn_submit);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Returns the second screen built from the intent the first screen started, once that intent
	 * appears.
	 */
	private static SettlementSecondActivity submitAmount(SettlementFirstActivity first, String amount)
			throws Exception {
		text(first, R.id.et_money).setText(amount);
		TestSupport.click(first, R.id.btn_submit);
		return build(SettlementSecondActivity.class, TestSupport.waitStarted(first));
	}

	private static <T extends Activity> T build(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/** 640x480 的 NV21 画面，亮度平面上是 text 的二维码 */
	private static byte[] frame(String text) throws Exception {
		// The 300x300 code is drawn at x 170, y 90, which centres it, since (640 - 300) / 2 = 170
		// and (480 - 300) / 2 = 90.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		// Filling with 128 leaves the chroma bytes after the 640*480 luma plane neutral, so the
		// frame is greyscale.
		Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				int qx = x - 170, qy = y - 90;
				boolean dark = qx >= 0 && qy >= 0 && qx < 300 && qy < 300 && qr.get(qx, qy);
				// Luma is 0 for dark modules and 255 everywhere else, including outside the code,
				// which gives a white border around it.
				nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
			}
		}
		return nv21;
	}
}
