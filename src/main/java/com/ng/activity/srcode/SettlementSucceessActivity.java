/*
 * Shows a payment confirmation with the shop name passed under "name" by SettlementSecondActivity;
 * tapping the finish text closes it.
 */
package com.ng.activity.srcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;

public class SettlementSucceessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement_success);
		// Read before initWidget, which puts it on screen.
		shopName = getIntent().getStringExtra("name");
		initWidget();
	}

	private TextView tv_shop_name;
	private TextView tv_finish;
	private String shopName;

	@Override
	public void initWidget() {
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_finish.setOnClickListener(this);
		tv_shop_name=(TextView) findViewById(R.id.tv_shop_name);
		tv_shop_name.setText(shopName);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_finish:
			finish();
			break;

		default:
			break;
		}
	}

}
