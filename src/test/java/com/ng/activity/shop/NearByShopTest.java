/*
 * Checks the nearby-shops screen against the stub server: a fixed GPS fix is planted, the activity
 * is built, and the paged list is watched as it fills, loads more, refreshes and empties. locate
 * must run before buildActivity, because the no-location test shows that the position is read
 * during setup. waitRows finds the list and blocks until a row count is reached. footer inflates
 * the adapter's last position to reach the load-more control, and loadMore clicks it and then
 * drains the main looper. Each test starts with TestSupport.server().
 */
package com.ng.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ng.TestSupport;
import com.ng.model.Shop;
import com.ng.stub.NGServer;
import com.ng.view.ListViewFrame;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/**
 * 附近商家，按位置分页列出
 */
@RunWith(RobolectricTestRunner.class)
public class NearByShopTest {

	@Test
	public void nearestShopsListAndTapOpensShop() throws Exception {
		TestSupport.server();
		locate(NGServer.LAT, NGServer.LNG);
		NearByShopActivity a = Robolectric.buildActivity(NearByShopActivity.class).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("定位中...", ((TextView) loading.findViewById(R.id.tv_info)).getText().toString());
		// Blocks until the list holds five rows, so the first page has arrived and the locating
		// dialog should already be closed.
		ListViewFrame lv = waitRows(a, 5);
		assertFalse(loading.isShowing());
		// Inflates the first shop row straight from the adapter, without layout, to read the texts
		// bound to it.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals(NGServer.SHOP_NAME, text(row, R.id.tv_shop_name));
		assertEquals(NGServer.SHOP_DISCOUNT + "折", text(row, R.id.tv_discount));
		assertEquals("历下区泉城路188号", text(row, R.id.tv_shop_location));
		// The distance depends on how the activity measures from the planted fix, so only its
		// digits-plus-m shape is checked.
		assertTrue(text(row, R.id.tv_distance).matches("\\d+m"));
		TestSupport.waitPicture(row.findViewById(R.id.iv_shop_pic));
		// 第 0 行是下拉头部，第 1 行是第一家店
		shadowOf(lv).performItemClick(1);
		// The click must start the detail screen, passing the tapped Shop as a serializable extra.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopDeTailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(NGServer.SHOP_ID, ((Shop) next.getSerializableExtra("shop")).getShopId());
	}

	@Test
	public void loadMoreAppendsPullRefreshReloadsAndLastPageSaysSo() throws Exception {
		TestSupport.server();
		locate(NGServer.LAT, NGServer.LNG);
		NearByShopActivity a = Robolectric.buildActivity(NearByShopActivity.class).setup().get();
		ListViewFrame lv = waitRows(a, 5);
		// 服务器出错：停止加载，页码不前进
		ReflectionHelpers.setField(a, "latitude", "x");
		ShadowToast.reset();
		loadMore(lv);
		assertEquals(a.getString(R.string.error_service), TestSupport.toast());
		assertFalse((Boolean) ReflectionHelpers.getField(lv, "loading"));
		// With the real latitude restored, one more click must bring the list up to the full
		// SHOP_COUNT shops.
		ReflectionHelpers.setField(a, "latitude", "" + NGServer.LAT);
		loadMore(lv);
		waitRows(a, NGServer.SHOP_COUNT);
		// A further click past the last page only toasts and leaves the shop count unchanged.
		loadMore(lv);
		assertEquals("无最新数据。", lastToast());
		assertEquals(NGServer.SHOP_COUNT, shops(lv));
		// 下拉刷新回到第一页
		long t = SystemClock.uptimeMillis();
		// The gesture goes down at y 100, moves in 50-pixel steps to 400 (a 300-pixel pull) and
		// releases there, which triggers the refresh.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		for (int y = 150; y <= 400; y += 50) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
		// After the refresh the list is back to five rows, and the footer is visible again for
		// further pages.
		waitRows(a, 5);
		assertEquals(View.VISIBLE, footer(lv).getVisibility());
		// 附近没有商家：没有可加载的页，底部隐藏
		a.onSuccess("{\"shops\":[],\"page\":{\"total\":0}}", 108);
		assertEquals(0, shops(lv));
		assertEquals(View.GONE, footer(lv).getVisibility());
	}

	@Test
	public void noLocationSaysSo() throws Exception {
		TestSupport.server();
		Robolectric.buildActivity(NearByShopActivity.class).setup();
		assertEquals("无法获取您的位置", lastToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Sets the GPS provider's last-known location in Robolectric's shadow LocationManager. The
	 * noLocation test shows the screen's behaviour when none is set.
	 */
	private static void locate(double lat, double lng) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	private static ListViewFrame waitRows(NearByShopActivity a, int n) throws Exception {
		ListViewFrame lv = (ListViewFrame) a.findViewById(R.id.lv_nearby_shop);
		TestSupport.waitRows(lv, n);
		return lv;
	}

	/** 去掉头部与底部后的行数 */
	private static int shops(ListViewFrame lv) {
		// For example, an adapter count of 7 with one header and one footer gives 5 shops.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static View footer(ListViewFrame lv) {
		ListAdapter ad = lv.getAdapter();
		// A fresh view for the last adapter position is inflated on each call, and its footer
		// content is returned so its visibility and click reflect the list's current paging state.
		return ad.getView(ad.getCount() - 1, null, lv).findViewById(R.id.listview_footer_content);
	}

	private static void loadMore(ListViewFrame lv) {
		footer(lv).performClick();
		// Runs the tasks queued on the main looper, so results posted there are in place for the
		// caller's next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastToast() {
		// Reads the text view inside the custom toast layout rather than plain toast text.
		return text(ShadowToast.getLatestToast().getView(), R.id.tvForToast);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
