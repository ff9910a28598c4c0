/*
 * Runs the first registration step: an 11-character phone number enables the register button,
 * whose click asks HttpUtil for a verification code for that number under a loading dialog. The
 * response is parsed into one string. The marker text "exists" or "Send error" yields a toast, and
 * anything else is forwarded with the mobile number to RegisterSecondActivity as "valicode". The
 * protocol link opens RegisterProtocolActivity, and the return bar finishes the screen.
 */
package com.ng.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;

/**
 * 注册功能第一步，获取手机号码
 */
public class RegisterFirstActivity extends BaseActivity implements HttpCallback {

	private TextView tv_protocol;

	private EditText et_telephone;

	private Button btn_register;
	
	/**
	 * Captured when the button is clicked, so later edits to the field do not change the number
	 * forwarded with the code.
	 */
	private String userMobile;
	
	private String tel;
	
	private HttpUtil httpUtil;
	
	private String valicode;
	
	static final String TELEPHONE = "telephone";
	
	private Dialog loadingDialog;

	/* 当输入框获取焦点是更改背景 */
	View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				v.setBackgroundDrawable(res
						.getDrawable(R.drawable.ll_login_account_blue));
			} else {
				v.setBackgroundDrawable(res
						.getDrawable(R.drawable.ll_login_account_back));
			}
		}

	};

	/**
	 * Same enabling rule as the recovery screen: the register button only gets its click listener
	 * while the field holds exactly 11 characters.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {

		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (temp.length() == 11) {
				// 设置按钮可以使点击的
				btn_register
						.setOnClickListener(RegisterFirstActivity.this);
				btn_register.setClickable(true);
				btn_register.setBackgroundDrawable(res
						.getDrawable(R.drawable.btn_selector));
			} else {
				// 设置按钮不能使点击的
				btn_register
						.setOnClickListener(null);
				btn_register.setClickable(false);
				btn_register.setBackgroundDrawable(res
						.getDrawable(R.drawable.btn_unclick_back));
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_first);
		
		httpUtil = new HttpUtil(getApplicationContext(), this);

		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.register);
		et_telephone = (EditText) findViewById(R.id.et_telephone);
		et_telephone.addTextChangedListener(mTextWatcher);
		et_telephone.setOnFocusChangeListener(myOnFocusChangeListener);
		// No listener is set here; the button becomes clickable only once the watcher sees 11
		// characters.
		btn_register = (Button) findViewById(R.id.btn_register);
		tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		tv_protocol.setOnClickListener(this);

	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.btn_register:
			// The request goes out first and the loading dialog is created right after it, and the
			// callbacks below close it.
			userMobile = et_telephone.getText().toString();
			httpUtil.getValicode(userMobile);
			loadingDialog = createLoadingDialog(this, "数据加载中");
			loadingDialog.show();
			break;
		case R.id.tv_protocol:
			startAnimActivity(RegisterProtocolActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void netError() {
		showCustomToast(R.string.net_error);
		dismissDialog();
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		switch (requestCode) {
		case 100:
			// Dismissed before parsing, so the dialog closes even when the response cannot be
			// parsed.
			loadingDialog.dismiss();
			try {
				valicode = JsonUtil.parseGetValicode(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.json_error);
				// Breaking here skips the checks below, so no screen opens after a parse failure.
				break;
			}
			// "exists" is tested before "Send error"; any other text is treated as the code and
			// opens the second step.
			if (valicode.contains("exists")) {
				showCustomToast(R.string.phone_exist);
			} else if (valicode.contains("Send error")) {
				showCustomToast(R.string.send_error);
			} else{
				Intent intent = new Intent(this, RegisterSecondActivity.class);
				intent.putExtra("valicode", valicode);
				intent.putExtra("mobile", userMobile);
				startAnimActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		showCustomToast(R.string.error_service);
		loadingDialog.dismiss();
	}

}
