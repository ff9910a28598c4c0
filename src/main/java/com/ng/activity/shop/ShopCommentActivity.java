/*
 * Collects a star rating and a text for one shop and posts them as a comment. The shop id comes
 * from the "shopId" intent extra. User info comes from the application object, which is filled
 * from file first if it is empty. The submit button fills the args map and calls
 * HttpUtil.addComment, whose reply arrives through HttpCallback. The activity closes only when the
 * reply's JSON has "add" set to true.
 */
package com.ng.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.callback.HttpCallback;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCommentActivity extends BaseActivity implements HttpCallback {

	private RatingBar rb_shop;
	private EditText et_shop_comment;
	private Button btn_commit_comment;
	/**
	 * Kept across submits; each submit overwrites the same four keys.
	 */
	private Map<String, String> args = new HashMap<String, String>();
	private HttpUtil httpUtil;
	private Dialog dialog;
	private UserInfo userInfo;
	private String shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_comment);
		initWidget();
		// Must run before userInfo is read below, or a cold start would leave it null.
		if (app.getUserInfo() == null)
			app.setUserInfo(Data2File.getUserInfoFromFile());
		shopId = getIntent().getStringExtra("shopId");
		userInfo = app.getUserInfo();
		httpUtil = new HttpUtil(this, this);
	}

	/**
	 * 初始化
	 */
	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		rb_shop = (RatingBar) findViewById(R.id.rb_shop);
		et_shop_comment = (EditText) findViewById(R.id.et_shop_comment);
		btn_commit_comment = (Button) findViewById(R.id.btn_commit_comment);
		btn_commit_comment.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.btn_commit_comment:
			args.put("userId", userInfo.getUserId());
			// If the extra was missing, shopId is null, and a HashMap stores the null value as is.
			args.put("shopId", shopId);
			// The float rating becomes text, e.g. 3.5 gives "3.5".
			args.put("commentStars", rb_shop.getRating() + "");
			// Concatenation converts the Editable to a plain String.
			args.put("commentContent", et_shop_comment.getText() + "");
			dialog = createLoadingDialog(getApplicationContext(), "提交中...");
			httpUtil.addComment(args);
			break;
		}
	}

	@Override
	public void netError() {
		dialog.dismiss();
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		dialog.dismiss();
		boolean isSuccess = false;
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getBoolean throws if "add" is missing or not a boolean. In that case isSuccess stays
			// false and both the JSON error and the failure toast appear.
			isSuccess = jsonObject.getBoolean("add");
		} catch (JSONException e) {
			showCustomToast(R.string.json_error);
			e.printStackTrace();
		}
		if (isSuccess) {
			finish();
		} else {
			showCustomToast("提交失败");
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		dismissDialog();
		showCustomToast(R.string.error_service);
	}
}
