/*
 * Shows one shop on a map. onCreate reads the shop's name, address and coordinates from the
 * launching Intent into fields. initWidget then fills the two text views, adds a marker at the
 * coordinates and centers the map on them. The fields must be filled before initWidget runs,
 * because it reads them.
 */
package com.ng.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvelor.R;
import com.ng.activity.BaseActivity;

/**
 * 商家位置：地图以商家为中心并标注
 */
public class ShopLocationActivity extends BaseActivity {
	private MapView bmapView;
	private TextView tv_shop_name, tv_location;
	private String name, location;
	private float latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 地图 SDK 须在设置布局前初始化
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_shop_location_map);
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		location = intent.getStringExtra("location");
		// Missing latitude or longitude extras default to 0, so the marker and the map center
		// would then fall at 0,0.
		latitude = intent.getFloatExtra("latitude", 0);
		longitude = intent.getFloatExtra("longitude", 0);
		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("商家位置");
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		tv_shop_name.setText(name);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_location.setText(location);
		bmapView = (MapView) findViewById(R.id.bmapView);
		BaiduMap baiduMap = bmapView.getMap();
		// The float fields widen to double for LatLng, and the same point serves as both the
		// marker position and the new map center.
		LatLng point = new LatLng(latitude, longitude);
		baiduMap.addOverlay(new MarkerOptions().position(point));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
	}

	@Override
	public void widgetClick(View v) {
		// Only the back row is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		default:
			break;
		}
	}
}
