/*
 * Shows one shop passed in as the Serializable "shop" extra: a picture carousel, a comments list,
 * the shop's name, phone and address, and an HTML description. From here the user can open
 * ShopCommentActivity with the shop id, ShopLocationActivity with the coordinates, or
 * ShareActivity, or confirm a dialog that dials the shop's mobile number. Every widget reads the
 * same shop field, so onCreate sets it before initWidget runs.
 */
package com.ng.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.adapter.ShopCommentAdapter;
import com.ng.adapter.ShopDetailAdapter;
import com.ng.model.Shop;
import com.ng.util.StringUtil;
import com.ng.view.CircleFlowIndicator;
import com.ng.view.ViewFlow;

/**
 * 商家详情
 * 
 */
public class ShopDeTailActivity extends BaseActivity {
	private ImageView iv_grzx;
	private ViewFlow vf_shop_pics;
	private CircleFlowIndicator indicator;
	private ScrollView sv;
	private TextView tv_shop_info, tv_shop_mobile, tv_shop_location;
	private RelativeLayout rl_publish_commit, rl_telephone, rl_location;
	private Shop shop;
	private WebView tv_shop_intro;
	private ListView lv_shop_comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		// Must be set before initWidget, which reads it for every widget.
		shop = (Shop) getIntent().getSerializableExtra("shop");
		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		sv = (ScrollView) findViewById(R.id.sv);
		sv.smoothScrollBy(0, 0);
		vf_shop_pics = (ViewFlow) findViewById(R.id.vf_shop_pics);
		indicator = (CircleFlowIndicator) findViewById(R.id.indicator);
		// Needs vf_shop_pics and indicator to be assigned just above.
		initHotPic();
		lv_shop_comment = (ListView) findViewById(R.id.lv_shop_comment);
		lv_shop_comment.setAdapter(new ShopCommentAdapter(
				getApplicationContext(), shop.getComments()));
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(shop.getShopName());
		tv_shop_info = (TextView) findViewById(R.id.tv_shop_info);
		tv_shop_info.setText(shop.getShopName());
		tv_shop_mobile = (TextView) findViewById(R.id.tv_shop_mobile);
		// Prefers the landline and falls back to the mobile number; the call dialog below always
		// uses the mobile number.
		if (!StringUtil.isStringEmpty(shop.getShopTelephone())) {
			tv_shop_mobile.setText(shop.getShopTelephone());
		} else {
			tv_shop_mobile.setText(shop.getShopMobile());
		}
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		rl_location.setOnClickListener(this);
		rl_telephone = (RelativeLayout) findViewById(R.id.rl_telephone);
		rl_telephone.setOnClickListener(this);
		tv_shop_location = (TextView) findViewById(R.id.tv_shop_location);
		tv_shop_location.setText(shop.getShopAddress());
		tv_shop_intro = (WebView) findViewById(R.id.tv_shop_desc);
		// A null base URL renders the description as a UTF-8 HTML fragment.
		tv_shop_intro.loadDataWithBaseURL(null, shop.getShopDesc(),
				"text/html", "utf-8", null);
		rl_publish_commit = (RelativeLayout) findViewById(R.id.rl_publish_commit);
		rl_publish_commit.setOnClickListener(this);
		iv_grzx = (ImageView) findViewById(R.id.iv_grzx);
		iv_grzx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAnimActivity(ShareActivity.class);
			}
		});
	}

	private void initHotPic() {
		ShopDetailAdapter adapter = new ShopDetailAdapter(
				getApplicationContext(), shop, app);
		vf_shop_pics.setAdapter(adapter);
		// The side buffer is set to the number of pictures.
		vf_shop_pics.setSideBuffer(shop.getShopPictures().size());
		// A single picture gets no auto-scroll and no indicator; every other count, zero included,
		// takes the else branch.
		if (shop.getShopPictures().size() == 1) {
			vf_shop_pics.setAutoScroll(false);
			indicator.setVisibility(View.GONE);
		} else {
			vf_shop_pics.setAutoScroll(true);
			indicator.setVisibility(View.VISIBLE);
			vf_shop_pics.setFlowIndicator(indicator);
		}
		// Auto-scroll advances every 5000 ms.
		vf_shop_pics.setTimeSpan(5000L);
		vf_shop_pics.setSelection(3000);
		vf_shop_pics.startAutoFlowTimer(); // 启动自动播放
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.rl_publish_commit:
			Intent intent = new Intent(this, ShopCommentActivity.class);
			intent.putExtra("shopId", shop.getShopId());
			startAnimActivity(intent);
			break;
		case R.id.rl_telephone:
			// The make_phone resource is a format string, and the mobile number fills its
			// placeholder.
			String sInfoFormat = res.getString(R.string.make_phone);
			String sFinalInfo = String.format(sInfoFormat,
					shop.getShopMobile());
			// The first listener only closes the dialog; the second places the call and then
			// closes it.
			showDialog(false, "拨打商家电话", sFinalInfo, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL dials at once instead of opening the dialer, which on Android
					// needs the CALL_PHONE permission.
					Intent phoneIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel://" + shop.getShopMobile()));
					startActivity(phoneIntent);
					dismissDialog();

				}
			}, null);
			break;
		case R.id.rl_location:
			Intent intent2 = new Intent(this, ShopLocationActivity.class);
			// Without a latitude the click does nothing. Float.valueOf throws
			// NumberFormatException if either coordinate is not numeric text.
			if (!StringUtil.isStringEmpty(shop.getShopLatitude())) {
				intent2.putExtra("name", shop.getShopName());
				intent2.putExtra("location", shop.getShopAddress());
				intent2.putExtra("latitude",
						Float.valueOf(shop.getShopLatitude()));
				intent2.putExtra("longitude",
						Float.valueOf(shop.getShopLongitude()));
				startAnimActivity(intent2);
			}
			break;
		}
	}
}
