/*
 * Lets the user replace the bound mobile number by reusing the registration layout with its
 * protocol texts hidden. The field starts with the current number from the "mobile" extra, and a
 * text watcher wires the send button only when exactly 11 characters are entered. Pressing it
 * sends the number through changeMobile. onSuccess reads the returned verification code and,
 * unless it signals an existing number or a send failure, opens the second registration step in
 * update mode with the code and the number.
 */
package com.ng.activity.user;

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
import com.ng.activity.login.RegisterSecondActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;

/**
 * 更换绑定的手机号码
 */
public class UpdateTelActivity extends BaseActivity implements HttpCallback {
	private TextView tv_agree_protocol, tv_protocol;
	private EditText et_telephone;
	private Button btn_register;
	/**
	 * valicode holds the string parsed from the server reply; oldMobile holds the number passed in
	 * by the caller.
	 */
	private String valicode, oldMobile;
	private String userMobile;
	private HttpUtil httpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_first);
		if (getIntent() != null) {
			oldMobile = getIntent().getStringExtra("mobile");
		}
		initWidget();
		httpUtil = new HttpUtil(getApplicationContext(), this);
	}

	@Override
	public void initWidget() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("更换绑定手机");
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_agree_protocol = (TextView) findViewById(R.id.tv_agree_protocol);
		tv_agree_protocol.setVisibility(View.GONE);
		tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		tv_protocol.setVisibility(View.GONE);
		et_telephone = (EditText) findViewById(R.id.et_telephone);
		et_telephone.setOnFocusChangeListener(myOnFocusChangeListener);
		// The text is set before the watcher is added, so the prefilled number does not trigger
		// it, and the button gets no click listener until the field is edited.
		et_telephone.setText(oldMobile);
		et_telephone.addTextChangedListener(mTextWatcher);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setText("发送验证码");
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.btn_register:
			userMobile = et_telephone.getText().toString();
			httpUtil.changeMobile(userMobile);
			break;
		}
	}

	@Override
	public void netError() {
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		// requestCode is not checked, since changeMobile is the only request this screen sends.
		try {
			valicode = JsonUtil.parseGetValicode(response);
		} catch (JSonParseException e) {
			e.printStackTrace();
			showCustomToast(R.string.json_error);
			return;
		}
		// The parsed string doubles as a status: text containing "exists" or "Send error" is a
		// server message, and anything else is treated as the code itself.
		if (valicode.contains("exists")) {
			showCustomToast(R.string.phone_exist);
		} else if (valicode.contains("Send error")) {
			showCustomToast(R.string.send_error);
		} else {
			Intent intent = new Intent(this, RegisterSecondActivity.class);
			intent.putExtra("valicode", valicode);
			intent.putExtra("mobile", userMobile);
			intent.putExtra("isUpdate", true);
			// The new number is also returned to the calling screen under "mapKey" with RESULT_OK,
			// set before the next step opens.
			setResult(RESULT_OK, new Intent().putExtra("mapKey", userMobile));
			startAnimActivity(intent);
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		showCustomToast(errorMsg);
	}

	/**
	 * Swaps the field background between the focused and unfocused drawables.
	 */
	View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus) {
				view.setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_blue));
			} else {
				view.setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_back));
			}
		}
	};
	TextWatcher mTextWatcher = new TextWatcher() {
		// Latest text seen by onTextChanged, read again in afterTextChanged.
		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			temp = charSequence;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// 仅当输入满 11 位手机号时才允许发送验证码
			if (temp.length() == 11) {
				// An 11-digit entry attaches this activity as the click listener, while a 10- or
				// 12-digit entry removes it and shows the unclickable background.
				btn_register.setOnClickListener(UpdateTelActivity.this);
				btn_register.setClickable(true);
				btn_register.setBackgroundDrawable(res.getDrawable(R.drawable.btn_selector));
			} else {
				btn_register.setOnClickListener(null);
				btn_register.setClickable(false);
				btn_register.setBackgroundDrawable(res.getDrawable(R.drawable.btn_unclick_back));
			}
		}
	};
}
