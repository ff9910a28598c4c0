/*
 * Runs the first step of password recovery: the user types an 11-character phone number and copies
 * the text from a locally drawn image, and the recovery request goes out through HttpUtil only
 * when both checks pass. The TextWatcher on the phone field arms or disarms the request button.
 * widgetClick checks the image text and starts the request under a loading dialog. The
 * HttpCallback methods dismiss that dialog and either show a toast or forward the mobile number
 * and the two parsed values to RegisterSecondActivity with isGetPasswordBack set.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.util.Code;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;

import java.util.ArrayList;

/**
 * 忘记密码第一步
 */
public class ForgetPasswordActivity extends BaseActivity implements
		HttpCallback {
	/* 输入验证码 */
	private EditText et_val;
	/* 输入手机号码 */
	private EditText et_tel;
	/* 获取验证码 */
	private Button btn_valicode;
	/* 验证码图片 */
	private ImageView iv_valicode;

	/* 图片验证 */
	private Code code;
	
	private String valicode;
	
	private Dialog dialog;
	
	private HttpUtil httpUtil;
	
	/**
	 * Holds the parsed recovery response; element 0 is tested for marker text and forwarded as
	 * "valicode", and element 1 is forwarded as "userId".
	 */
	ArrayList<String> data;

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
	 * The request button gets its click listener only from this watcher, so it stays inert until
	 * the phone field holds exactly 11 characters. For example, typing the 11th digit restores the
	 * listener and the selector background, and deleting one removes both again.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {

		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Keeps the latest text so afterTextChanged can read its length; it refers to the same
			// content as the Editable passed there.
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the length is checked here; the characters themselves are not validated.
			if (temp.length() == 11) {
				//设置按钮可以使点击的
				btn_valicode.setOnClickListener(ForgetPasswordActivity.this);
				btn_valicode.setClickable(true);
				btn_valicode.setBackgroundDrawable(res
						.getDrawable(R.drawable.btn_selector));
			} else {
				//设置按钮不能使点击的
				btn_valicode.setOnClickListener(null);
				btn_valicode.setClickable(false);
				btn_valicode.setBackgroundDrawable(res
						.getDrawable(R.drawable.btn_unclick_back));
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		code = Code.getInstance();
		httpUtil = new HttpUtil(this, this);

		initWidget();

	}

	@Override
	public void initWidget() {

		iv_valicode = (ImageView) findViewById(R.id.iv_valicode);
		// The image is drawn at 200 by 100 on start, and tapping it redraws a new one and clears
		// the typed text, so an old entry is never compared against the new code.
		iv_valicode.setImageBitmap(code.createBitmap(200, 100));
		iv_valicode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_valicode.setImageBitmap(code.createBitmap(200, 100));
				et_val.setText("");
			}
		});
		et_tel = (EditText) findViewById(R.id.et_telephone);
		et_tel.setOnFocusChangeListener(myOnFocusChangeListener);
		
		et_tel.addTextChangedListener(mTextWatcher);
		
		et_val = (EditText) findViewById(R.id.et_valicode);
		et_val.setOnFocusChangeListener(myOnFocusChangeListener);

		btn_valicode = (Button) findViewById(R.id.btn_get_valicode);

		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_valicode:
			// The length is checked again at click time, before the image text is compared.
			if (et_tel.getText().toString().length() != 11) {
				showCustomToast("输入的电话号码不正确");
			} else {
				// The comparison ignores case, so "ab3x" matches "AB3X"; on a mismatch no request
				// is sent and only a warning dialog appears.
				if (et_val.getText().toString()
						.equalsIgnoreCase(code.getCode())) {
					httpUtil.getPasswordback(et_tel.getText().toString());
					// The dialog is created after the request is issued, and every callback below
					// dismisses it.
					dialog = createLoadingDialog(this, "数据加载中");
					dialog.show();
				} else {
					showDialog(true, "警告", "你输入的验证码不正确！", null, null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dismissDialog();
						}
					});
				}

			}
			break;
		case R.id.rl_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void netError() {
		showCustomToast(R.string.net_error);
		dialog.dismiss();
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		// Dismissed before the switch, so the dialog closes for any request code even though only
		// 114 is handled.
		dialog.dismiss();
		switch (requestCode) {
			case 114:
				try {
					// On a parse failure the break skips the checks below, so no screen is opened
					// and data keeps whatever an earlier response left.
					data = JsonUtil.getPwdBack(response);
				} catch (JSonParseException e1) {
					e1.printStackTrace();
					showCustomToast(R.string.json_error);
					break;
				}
				// The markers are tested in order, "registered" first and then "Send error"; any
				// other value of element 0 counts as success and opens the next screen.
				if (data.get(0).contains("registered")) {
					showCustomToast(R.string.phone_not_register);
				} else if(data.get(0).contains("Send error")){
					showCustomToast(R.string.send_error);
				} else {
					Intent intent = new Intent(this, RegisterSecondActivity.class);
					intent.putExtra("isGetPasswordBack", true);
					intent.putExtra("mobile", et_tel.getText().toString());
					intent.putExtra("valicode", data.get(0));
					intent.putExtra("userId", data.get(1));
					startActivity(intent);
				}

				break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		showCustomToast(R.string.error_service);
		dialog.dismiss();
	}

}
