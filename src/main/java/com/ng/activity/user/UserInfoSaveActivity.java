/*
 * Edits one profile field chosen by the mapKey extra, prefilled from the value extra. initWidget
 * picks the title, hint and keyboard type from mapKey and, for the user name, a 25-character
 * limit; the save button checks the text for that field and returns it as the activity result.
 */
package com.ng.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.util.StringUtil;

public class UserInfoSaveActivity extends BaseActivity {

	/**
	 * Declared as a TextView but used as the editable input field.
	 */
	private TextView et_userinfo;
	private ImageView iv_clear;
	private TextView tv_finish;
	private int mapKey;
	private String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_save);
		mapKey = getIntent().getIntExtra("mapKey", 0);
		value = getIntent().getStringExtra("value");
		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setVisibility(View.GONE);
		tv_finish = (TextView) findViewById(R.id.tv_nljl);
		tv_finish.setText(R.string.save);
		tv_finish.setVisibility(View.VISIBLE);
		tv_finish.setOnClickListener(this);
		et_userinfo = (TextView) findViewById(R.id.et_userinfo);
		et_userinfo.setText(value);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// If mapKey matches no case, these defaults are kept: title id 0 and input type TYPE_NULL.
		int tv_title_text_id = 0;
		int inputType = InputType.TYPE_NULL;
		// mapKey: 200 用户名, 201 邮箱, 203 地址, 204 邮编
		switch (mapKey) {
		case 200:
			tv_title_text_id = R.string.username;
			inputType = InputType.TYPE_CLASS_TEXT;
			// The filter stops typing past 25 characters, matching the length check on save.
			et_userinfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
			break;
		case 201:
			tv_title_text_id = R.string.useremail;
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
			break;
		case 203:
			tv_title_text_id = R.string.userlocation;
			inputType = InputType.TYPE_CLASS_TEXT;
			break;
		case 204:
			tv_title_text_id = R.string.userpostcode;
			// The phone input class gives a numeric keypad for post codes.
			inputType = InputType.TYPE_CLASS_PHONE;
			break;
		}
		tv_title.setText(tv_title_text_id);
		et_userinfo.setHint(tv_title_text_id);
		et_userinfo.setInputType(inputType);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		iv_clear.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		Intent data;
		switch (v.getId()) {
		case R.id.iv_clear:
			et_userinfo.setText("");
			break;
		case R.id.tv_nljl:
			if (mapKey == 201
					&& !StringUtil.isEmail(et_userinfo.getText().toString())) {
				showCustomToast("邮箱格式不正确");
				return;
			}
			if (mapKey == 200) {
				if (StringUtil.isStringEmpty(et_userinfo.getText().toString())) {
					showCustomToast("用户名不能为空");
					return;
				}
				// The filter is added after the prefilled text is set, so a longer prefill can
				// still reach this check.
				if (et_userinfo.getText().length() > 25) {
					showCustomToast("亲，你的用户名太长了。");
					return;
				}
			}
			if (mapKey == 203 ) {
				// An address must be 5 to 120 characters long; a 4-character address, for example,
				// is rejected.
				if (et_userinfo.getText().length() > 120 || et_userinfo.getText().length() < 5) {
					showCustomToast("地址长度为5到120个字符");
					return;
				}
			}
			data = new Intent();
			// The edited text is returned under the extra named mapKey; key 204 is saved without
			// any check.
			data.putExtra("mapKey", et_userinfo.getText().toString());
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}
}
