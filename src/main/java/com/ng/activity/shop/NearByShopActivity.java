/*
 * Shows a paged list of shops near the device's current position. onCreate starts a Baidu location
 * client and a loading dialog, and each location fix in MyLocationListener requests the current
 * page for those coordinates through HttpUtil. The replies come back through the HttpCallback
 * methods: onSuccess either replaces the list (isLoad false) or appends a page to it (isLoad
 * true). Pull-to-refresh and load-more from ListViewFrame set pageIndex and isLoad before each
 * request, and loadFailed rolls them back after a failure. The location client is stopped after
 * the first successful reply and again in onDestroy.
 */
package com.ng.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.adapter.NearbyShopAdapter;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.Shop;
import com.ng.model.ShopList;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.view.ListViewFrame;

import java.util.ArrayList;

/**
 * 附近商家
 * 
 */
public class NearByShopActivity extends BaseActivity implements HttpCallback,
		ListViewFrame.RefreshListener {
	private ListViewFrame lv_nearby_shop;
	private ShopList shopList;
	private NearbyShopAdapter adapter;
	private ArrayList<Shop> data;
	private Dialog loadingDialog;
	private HttpUtil httpUtil;
	// 定位客户端
	public LocationClient mLocationClient = null;
	/**
	 * Created when the field is initialised but only receives fixes after onCreate registers it
	 * with the client.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Coordinates as text, written by the listener and reused by refresh and load-more; they are
	 * null until the first fix arrives.
	 */
	private String latitude, longitude, city;
	/**
	 * pageIndex is zero-based; totalPage is computed only from a first-page reply.
	 */
	private int totalPage, pageIndex = 0;
	/**
	 * Tells onSuccess whether a reply is a page to append (true) or a first page that replaces the
	 * list (false); loadFailed also reads it to decide whether to undo a page step.
	 */
	private boolean isLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_nearby_shop);
		// 注册定位监听器
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		// 为MyLocationListenner注册监听器,在定位请求的时候,本类中的监听函数会被调用
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.disableCache(false);// 不禁用缓存定位
		option.setPoiNumber(0);// 禁用百度的兴趣点信息
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setScanSpan(1);// 设置发起定位请求的间隔时间
		mLocationClient.setLocOption(option);
		// Every fix delivered after start triggers a shop request, which is why onSuccess stops
		// the client once a reply arrives.
		mLocationClient.start();
		mLocationClient.requestLocation();
		// Dismissed by onSuccess, netError, onError or a null location, whichever comes first.
		loadingDialog = createLoadingDialog(this, "定位中...");
		loadingDialog.show();
		httpUtil = new HttpUtil(this, this);
		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.fjsj);
		lv_nearby_shop = (ListViewFrame) findViewById(R.id.lv_nearby_shop);
		lv_nearby_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// data stays null until a first page parses, so taps before then do nothing.
				if (data != null) {
					Intent intent = new Intent(NearByShopActivity.this,
							ShopDeTailActivity.class);
					// List positions are one ahead of data, so tapping row 1 opens data.get(0).
					intent.putExtra("shop", data
							.get(position - 1));
					startAnimActivity(intent);
				}
			}
		});
		lv_nearby_shop.setPullLoadEnable(true);
		lv_nearby_shop.setRefreshListener(this);
		lv_nearby_shop.setFastScrollEnabled(false);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		}
	}

	@Override
	public void netError() {
		loadingDialog.dismiss();
		loadFailed();
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		loadingDialog.dismiss();
		stop();
		// Stops further fixes so they do not keep re-requesting page 0 after the list has loaded.
		mLocationClient.stop();
		if (!isLoad) {
			try {
				shopList = JsonUtil.parseGetShops(response);
			} catch (JSonParseException e) {
				showCustomToast("暂无数据");
				e.printStackTrace();
				// Returning here leaves any earlier data and adapter in place.
				return;
			}
			data = shopList.getShops();
			// Pages hold 5 shops: a total of 12 gives (12 + 4) / 5 = 3, a total of 10 gives 2,
			// and a total of 0 gives 0.
			totalPage = (shopList.getTotal() + 4) / 5;
			// The adapter is only built when shops are present; onLoadMore checks data before
			// using it.
			if (data != null) {
				adapter = new NearbyShopAdapter(getApplicationContext(), app,
						data);
				lv_nearby_shop.setAdapter(adapter);
			}
			// With no shops there is no page to load, so the load-more gesture is turned off.
			if (totalPage == 0) {

				lv_nearby_shop.setPullLoadEnable(false);
			}
		} else {
			try {
				// A page that fails to parse is asked for again at the next load-more, and the list
				// keeps what it already had.
				data.addAll(JsonUtil.parseGetShops(response).getShops());
			} catch (JSonParseException e) {
				e.printStackTrace();
				pageIndex -= 1;
			}
			// Runs after a failed parse as well; the list then redraws unchanged.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		loadingDialog.dismiss();
		loadFailed();
		showCustomToast(R.string.error_service);
	}

	@Override
	public void onRefresh() {
		// Refresh always goes back to page 0 in replace mode, using the last known coordinates.
		pageIndex = 0;
		isLoad = false;
		httpUtil.getNearByShops(latitude, longitude, pageIndex);
	}

	@Override
	public void onLoadMore() {
		// With totalPage 3, load-more stops once pageIndex is 2. With totalPage 0 the index test
		// never matches, but the empty-data test ends it.
		if (pageIndex == totalPage - 1 || data == null || data.size() == 0) {
			showCustomToast("无最新数据。");
			stop();
		} else {
			// The index is raised before the request; a failed request or parse lowers it again.
			pageIndex += 1;
			isLoad = true;
			httpUtil.getNearByShops(latitude, longitude, pageIndex);
		}
	}

	/**
	 * Ends both the load-more and the refresh indicators, because either gesture may be pending.
	 */
	private void stop() {
		lv_nearby_shop.stopLoadMore();
		lv_nearby_shop.stopRefresh();
	}

	/**
	 * 请求失败：停止刷新和加载，加载更多的页码退回
	 */
	private void loadFailed() {
		stop();
		// A refresh needs no rollback since it always asks for page 0.
		if (isLoad) {
			pageIndex -= 1;
		}
	}

	@Override
	protected void onDestroy() {
		// 离开界面时停止定位
		mLocationClient.stop();
		super.onDestroy();
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				loadingDialog.dismiss();
				showCustomToast("无法获取您的位置");
				return;
			}
			// String concatenation turns the double into text, e.g. 31.2 becomes "31.2".
			latitude = location.getLatitude() + "";
			longitude = location.getLongitude() + "";
			city = location.getCity();
			Log.e("====我的位置====", (latitude + "=====" + longitude));
			// Uses whatever pageIndex holds at the moment of the fix, which is 0 until the user
			// pages.
			httpUtil.getNearByShops(latitude, longitude, pageIndex);
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
