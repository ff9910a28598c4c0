/*
 * Shows the signed-in user's orders as a paged list of five orders per page, loaded through
 * HttpUtil and answered in onSuccess under request code 105. onCreate, every onResume and
 * pull-to-refresh request page 0, while pull-up asks for the next page. The isLoad flag tells
 * onSuccess whether a reply replaces the list or is appended to it, and pageIndex is stepped back
 * when an appended page fails. Tapping an order's pay action opens the settlement screen with that
 * order.
 */
package com.ng.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.activity.srcode.SettlementSecondActivity;
import com.ng.adapter.MyOrderAdapter;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.Order;
import com.ng.model.OrderList;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.view.ListViewFrame;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements HttpCallback,
		ListViewFrame.RefreshListener, MyOrderAdapter.onPayClick {
	private ListViewFrame lv_my_order;
	private HttpUtil httpUtil;
	private UserInfo userInfo;
	private OrderList orderList;
	private int totalPage;// 总页数
	private int pageIndex = 0;
	private ArrayList<Order> data;
	private MyOrderAdapter adapter;
	private boolean isLoad = false;
	private Dialog loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		initWidget();
		// The user info is restored from file when the application object holds none, because
		// userInfo.getUserId() is read for every request below.
		if (app.getUserInfo() == null) {
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}
		userInfo = app.getUserInfo();
		httpUtil = new HttpUtil(this, this);
		loadDialog = createLoadingDialog(this, "数据加载中...");
		loadDialog.show();
		httpUtil.getMyOrder(userInfo.getUserId(), pageIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen restarts from page 0, so the reply replaces the list instead
		// of being appended.
		pageIndex = 0;
		isLoad = false;
		loadDialog.show();
		httpUtil.getMyOrder(userInfo.getUserId(), pageIndex);
	}

	@Override
	public void initWidget() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.wddd);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		lv_my_order = (ListViewFrame) findViewById(R.id.lv_my_order);
		lv_my_order.setPullLoadEnable(true);
		lv_my_order.setRefreshListener(this);
		lv_my_order.setFastScrollEnabled(false);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void netError() {
		loadDialog.dismiss();
		loadFailed();
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		switch (requestCode) {
		case 105:
			Log.e("====我的订单返回值=====", response);
			stop();
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
			if (!isLoad) {
				try {
					orderList = JsonUtil.parseGetMyOrders(response);
				} catch (JSonParseException e) {
					e.printStackTrace();
					showCustomToast("亲，没有数据哎.");
					break;
				}
				data = orderList.getOrders();
				// Ceiling division by the page size of five: a total of 12 gives (12 + 4) / 5 = 3
				// pages, indexed 0 to 2, and a total of 0 gives 0 pages.
				totalPage = (orderList.getTotal() + 5 - 1) / 5;
				// The adapter is rebuilt only when the page has orders; an empty page leaves any
				// earlier adapter and its list in place.
				if (data != null && data.size() != 0) {
					adapter = new MyOrderAdapter(getApplicationContext(), app,
							data, this);
					lv_my_order.setAdapter(adapter);
				}
				if (totalPage == 0) {
					lv_my_order.setPullLoadEnable(false);
				}
			} else {
				try {
					data.addAll(JsonUtil.parseGetMyOrders(response).getOrders());
				} catch (JSonParseException e) {
					e.printStackTrace();
					// The page counter steps back so the next pull-up asks for the same page
					// again.
					pageIndex -= 1;
				}
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		loadDialog.dismiss();
		loadFailed();
		showCustomToast(R.string.error_service);
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		isLoad = false;
		httpUtil.getMyOrder(userInfo.getUserId(), pageIndex);
	}

	@Override
	public void onLoadMore() {
		// With 3 pages the last index is 2, so pull-up stops once pageIndex reaches 2; it also
		// stops when nothing has been loaded yet.
		if (pageIndex == totalPage - 1 || data == null || data.size() == 0) {
			showCustomToast("无最新数据。");
			stop();
		} else {
			pageIndex += 1;
			isLoad = true;
			httpUtil.getMyOrder(userInfo.getUserId(), pageIndex);
		}
	}

	private void stop() {
		lv_my_order.stopLoadMore();
		lv_my_order.stopRefresh();
	}

	/**
	 * 请求失败：停止刷新和加载，加载更多的页码退回
	 */
	private void loadFailed() {
		stop();
		// Only a load-more advanced pageIndex, so only then is it undone; a refresh already sits
		// at page 0.
		if (isLoad) {
			pageIndex -= 1;
		}
	}

	@Override
	public void onClick(int position) {
		Intent intent = new Intent(this, SettlementSecondActivity.class);
		intent.putExtra("order", data.get(position));
		startAnimActivity(intent);
	}
}
