/*
 * Tests the user's order list against the test server, checking its rows, paging and the pay flow.
 * Each test calls open, which starts the server, logs in, adds six orders whose original prices
 * are 10 to 60, and waits until MyOrderActivity has handled the requests from both onCreate and
 * onResume. The tests then read rows through row and text, drive paging through onLoadMore and
 * onRefresh, and leave and return to the screen by cycling the controller. The failure test sets
 * the user id to "0" to get a server error, then switches to offline mode.
 */
package com.ng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.srcode.SettlementSecondActivity;
import com.ng.model.UserInfo;
import com.ng.stub.NGServer;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * 我的订单，分页、状态与去支付
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

	@Test
	public void ordersListWithStatusAndUnpaidOneIsPaid() throws Exception {
		ActivityController<MyOrderActivity> c = open(6);
		MyOrderActivity orders = c.get();
		final ListView lv = (ListView) orders.findViewById(R.id.lv_my_order);
		// Row 0 is the order with original price 60 (6 × 10), so the payable amount 51.00 is 60 ×
		// 8.5 / 10.
		View row = row(lv, 0);
		assertEquals(NGServer.SHOP_NAME, text(row, R.id.tv_shop_name));
		assertEquals("原价：￥60.0", text(row, R.id.tv_original_price));
		assertEquals("应付：￥51.00", text(row, R.id.tv_true_price));
		assertEquals(orders.getString(R.string.not_pay), text(row, R.id.tv_is_pay));
		// The pay button starts SettlementSecondActivity, and the test builds that activity from
		// the recorded intent. The cash field should start at the same 51.00.
		row.findViewById(R.id.btn_pay).performClick();
		Intent pay = shadowOf(orders).getNextStartedActivity();
		SettlementSecondActivity second = Robolectric.buildActivity(SettlementSecondActivity.class, pay).setup().get();
		assertEquals("51.00", ((TextView) second.findViewById(R.id.et_cash)).getText().toString());
		// Waiting for the settlement screen to start its next activity lets the payment finish
		// before the test returns to the list.
		TestSupport.click(second, R.id.btn_submit);
		TestSupport.waitStarted(second);

		// 返回订单列表：状态已更新
		c.pause().stop().restart().resume();
		// The reload after resume runs asynchronously, so the condition rebuilds row 0 on each
		// poll instead of reading a stale view.
		final String payed = orders.getString(R.string.payed);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(row(lv, 0), R.id.tv_is_pay).equals(payed);
			}
		});
		// A paid order hides its pay button.
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.btn_pay).getVisibility());
	}

	@Test
	public void pagesOfFiveRefreshAndReturn() throws Exception {
		ActivityController<MyOrderActivity> c = open(6);
		MyOrderActivity orders = c.get();
		ListView lv = (ListView) orders.findViewById(R.id.lv_my_order);
		// The first page shows five of the six orders, and loading more adds the sixth. A refresh
		// drops back to the first page.
		orders.onLoadMore();
		TestSupport.waitRows(lv, 6);
		orders.onRefresh();
		TestSupport.waitRows(lv, 5);
		orders.onLoadMore();
		TestSupport.waitRows(lv, 6);
		// The toast is reset so that getLatestToast can only return the toast from this empty
		// load-more.
		ShadowToast.reset();
		orders.onLoadMore();
		assertEquals("无最新数据。", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.tvForToast)).getText().toString());
		// 加载更多之后离开再回来：重新载入第一页，而不是接在后面
		c.pause().stop().restart().resume();
		TestSupport.waitRows(lv, 5);
		// A load-more that again reaches six rows shows that the page counter was reset on return
		// as well.
		orders.onLoadMore();
		TestSupport.waitRows(lv, 6);
	}

	@Test
	public void failedRequestsStopLoadingAndKeepPage() throws Exception {
		MyOrderActivity orders = open(6).get();
		ListView lv = (ListView) orders.findViewById(R.id.lv_my_order);
		// 服务器出错：停止加载，页码不前进
		UserInfo user = ((NGApp) RuntimeEnvironment.getApplication()).getUserInfo();
		user.setUserId("0");
		ShadowToast.reset();
		// Clicking the list's private footer view starts a load-more the same way the user would.
		ReflectionHelpers.<View>getField(lv, "footerContent").performClick();
		assertEquals(orders.getString(R.string.error_service), TestSupport.toast());
		// The list's private loading flag must be cleared after the error, or later load-more
		// calls would be blocked.
		assertFalse((Boolean) ReflectionHelpers.getField(lv, "loading"));
		user.setUserId(NGServer.USER_ID);
		// Because the page did not advance, this load-more still fetches page two and brings the
		// count to six.
		orders.onLoadMore();
		TestSupport.waitRows(lv, 6);
		// 无网络打开：提示，加载更多不崩溃
		TestSupport.offline();
		// A screen opened offline shows the network-error toast, and load-more then reports no
		// data instead of failing.
		orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		assertEquals(orders.getString(R.string.net_error), TestSupport.toast());
		orders.onLoadMore();
		assertEquals("无最新数据。", TestSupport.toast());
	}

	/**
	 * Adds orders whose original prices are 10, 20, … count × 10, each with discount 8.5. It then
	 * starts the activity in two phases so each of the two list requests can be awaited
	 * separately.
	 */
	private static ActivityController<MyOrderActivity> open(int count) throws Exception {
		TestSupport.server();
		TestSupport.login();
		for (int i = 1; i <= count; i++) {
			TestSupport.post("/order/add", "userId=" + NGServer.USER_ID + "&shopId=" + NGServer.SHOP_ID
					+ "&discountPrice=8.5&orginalPrice=" + i * 10);
		}
		// onCreate 与 onResume 各请求一次：先等第一次应答，再等 onResume 的
		ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).create();
		final ListView lv = (ListView) c.get().findViewById(R.id.lv_my_order);
		TestSupport.waitRows(lv, 5);
		// The adapter is captured before resume. A new adapter instance therefore marks the
		// arrival of onResume's answer.
		final ListAdapter first = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		c.start().postCreate(null).resume().visible();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() != first;
			}
		});
		return c;
	}

	/**
	 * Passing a null convertView builds a fresh row from the current data on every call. The index
	 * is into the wrapped adapter, so header and footer views are skipped.
	 */
	private static View row(ListView lv, int i) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(i, null, lv);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
