package com.ng.activity.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.stub.NGServer;
import com.ng.util.Data2File;
import com.ng.util.ShareDataUtils;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 能量中心签到、闹钟与能量记录
 */
@RunWith(RobolectricTestRunner.class)
public class PowerTest {

	@Test
	public void signInAddsEnergyAlarmClearsFlagAndRecordsList() throws Exception {
		TestSupport.server();
		TestSupport.login();
		Context app = RuntimeEnvironment.getApplication();
		PowerActivity power = Robolectric.buildActivity(PowerActivity.class).setup().get();
		// 标题栏右侧图标只在首页和商家详情
		assertNull(power.findViewById(R.id.iv_grzx));
		assertEquals("签到 +" + (float) NGServer.SIGN_ENERGY, TestSupport.clickToast(power, R.id.rl_check_in));
		assertEquals(105f, ((NGApp) app).getUserInfo().getUserEnergy(), 0.001);
		assertEquals(105f, Data2File.getUserInfoFromFile().getUserEnergy(), 0.001);
		assertTrue(ShareDataUtils.getSharedBooleanData(app, "is_sign", false));
		assertFalse(power.findViewById(R.id.rl_check_in).isClickable());
		// 闹钟到时，广播接收者清除 is_sign
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app
				.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShareDataUtils.getSharedBooleanData(app, "is_sign", true));

		TestSupport.click(power, R.id.tv_nljl);
		Intent next = shadowOf(power).getNextStartedActivity();
		PowerListActivity list = Robolectric.buildActivity(PowerListActivity.class, next).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_power_list);
		TestSupport.waitRows(lv, 2);
		View row = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(0, null, lv);
		assertEquals("每日签到", text(row, R.id.tv_detail_desc));
		assertEquals("5.0", text(row, R.id.tv_detail_count));
		assertFalse(text(row, R.id.tv_detail_time).isEmpty());
	}

	@Test
	public void secondSignInAndComingSoonEntries() throws Exception {
		TestSupport.server();
		TestSupport.login();
		TestSupport.clickToast(Robolectric.buildActivity(PowerActivity.class).setup().get(), R.id.rl_check_in);
		PowerActivity power = Robolectric.buildActivity(PowerActivity.class).setup().get();
		assertEquals("今日已签过到啦，亲", TestSupport.clickToast(power, R.id.rl_check_in));
		assertEquals(105f, ((NGApp) RuntimeEnvironment.getApplication()).getUserInfo().getUserEnergy(), 0.001);
		for (int id : new int[] { R.id.rl_cash_charge, R.id.rl_finish_info, R.id.rl_theme_activity }) {
			assertEquals("敬请期待", TestSupport.clickToast(power, id));
		}
	}

	@Test
	public void recordsPageByFive() throws Exception {
		TestSupport.server();
		TestSupport.login();
		// 用能量付五笔订单：连同赠送共六条记录
		for (int i = 0; i < 5; i++) {
			String order = TestSupport.post("/order/add", "userId=" + NGServer.USER_ID + "&shopId=" + NGServer.SHOP_ID
					+ "&discountPrice=10&orginalPrice=10");
			String id = order.replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
			TestSupport.post("/order/update", "orderId=" + id + "&moneyPay=9&energyPay=1");
		}
		PowerListActivity list = Robolectric.buildActivity(PowerListActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_power_list);
		TestSupport.waitRows(lv, 5);
		list.onLoadMore();
		TestSupport.waitRows(lv, 6);
		ShadowToast.reset();
		list.onLoadMore();
		assertEquals("无最新数据。", text(ShadowToast.getLatestToast().getView(), R.id.tvForToast));
		list.onRefresh();
		TestSupport.waitRows(lv, 5);
		// 无网络：关闭加载框，加载更多不崩溃
		TestSupport.offline();
		list = Robolectric.buildActivity(PowerListActivity.class).setup().get();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		list.onLoadMore();
		assertEquals("无最新数据。", TestSupport.toast());
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
