/*
 * Shows the service agreement screen. onCreate sets the layout, then initWidget wires the back
 * row, sets the title and renders the agreement HTML from a string resource in a WebView.
 */
package com.ng.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;

/**
 * 服务协议
 */
public class RegisterProtocolActivity extends BaseActivity {

	private WebView wv_protocol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_protocol);
		initWidget();
	}

	@Override
	public void initWidget() {
		// rl_return, tv_title and res are not declared here, so they come from BaseActivity.
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.server_protocol);
		wv_protocol = (WebView) findViewById(R.id.wv_protocol);
		// 协议文本随应用发布
		wv_protocol.loadDataWithBaseURL(null, res.getString(R.string.register_protocol),
				"text/html", "utf-8", null);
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
