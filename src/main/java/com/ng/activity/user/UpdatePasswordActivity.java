/*
 * Changes the user's password in one of two modes chosen by the "isGetPasswordBack" extra. When
 * logged in, the old password field is shown and checked against the stored login info before the
 * new one is sent; in password recovery the old field is hidden and the userId from the intent is
 * used instead. The commit click builds the args map, shows the loading dialog and calls
 * updateUserInfo, whose reply arrives in onSuccess under request code 103. A logged-in success
 * saves the new password locally and closes the screen, while a recovery success resets the user
 * info and opens the login screen.
 */
package com.ng.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.AppManager;
import com.ng.activity.BaseActivity;
import com.ng.activity.login.ForgetPasswordActivity;
import com.ng.activity.login.LoginActivity;
import com.ng.activity.login.RegisterSecondActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.ShareDataUtils;
import com.ng.util.StringUtil;

import java.util.HashMap;

/**
 * 更改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements HttpCallback {
	private RelativeLayout rl_old_pwd;// 找回密码时隐藏原密码栏，已登录状态下修改密码时显示
	private ImageView iv_is_show;
	private boolean isShow = false;
	private EditText et_new_password, et_old_password;
	private Button btn_commit;
	private HttpUtil httpUtil;
	private UserInfo userInfo;
	private String newPassword, oldPassword;
	private HashMap<String, String> args;
	private Dialog dialog;
	private String userMobile;
	/**
	 * True when reached from password recovery; it decides which fields are shown, which checks
	 * run and what happens after success.
	 */
	private boolean isGetPasswordBack;
	private String userId;
	/**
	 * Holds the parsed result of the last update reply.
	 */
	boolean isSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		if (app.getUserInfo() == null) {
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}
		if (getIntent() != null) {
			userId = getIntent().getStringExtra("userId");
			userMobile = getIntent().getStringExtra("userMobile");
			isGetPasswordBack = getIntent().getBooleanExtra("isGetPasswordBack", false);
		}
		httpUtil = new HttpUtil(this, this);
		userInfo = app.getUserInfo();
		initWidget();
	}

	@Override
	public void initWidget() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.xgmm);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		iv_is_show = (ImageView) findViewById(R.id.iv_is_show);
		iv_is_show.setOnClickListener(this);

		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(this);
		rl_old_pwd = (RelativeLayout) findViewById(R.id.rl_old_pwd);
		if (isGetPasswordBack) {
			rl_old_pwd.setVisibility(View.GONE);
		} else {
			rl_old_pwd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.iv_is_show:
			// One toggle switches both fields between visible and hidden input together.
			isShow = !isShow;
			if (isShow) {
				iv_is_show.setImageResource(R.drawable.checked);
				et_new_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				et_old_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
			} else {
				iv_is_show.setImageResource(R.drawable.unchecked);
				et_new_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				et_old_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

			}
			// After the input type changes, the cursor is put back at the end of each field's text
			// so typing continues after what is already there.
			CharSequence text = et_new_password.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			CharSequence text2 = et_old_password.getText();
			if (text2 instanceof Spannable) {
				Spannable spanText = (Spannable) text2;
				Selection.setSelection(spanText, text2.length());
			}
			break;
		case R.id.btn_commit:
			newPassword = et_new_password.getText().toString();
			// Both modes need a new password of 6 to 20 characters; a 5- or 21-character entry is
			// rejected before any request is sent.
			if (newPassword.length() < 6 || newPassword.length() > 20) {
				showCustomToast("密码长度不符合");
				return;
			}
			if (!isGetPasswordBack) {
				oldPassword = et_old_password.getText().toString();
				// The old password is compared with the "userPassword" entry of the locally stored
				// login info, so a wrong old password never reaches the server.
				if (!oldPassword.equals(userInfo.getLoginInfo().get("userPassword"))) {
					showCustomToast("原密码不正确");
					return;
				}
				if (oldPassword.equals(newPassword)) {
					showCustomToast("新密码不能与原密码重复");
					return;
				}
				if ((newPassword.length() < 6 || newPassword.length() > 20)) {
					showCustomToast("密码长度必须为6-20位");
					return;
				} else if (StringUtil.isOnlyContainNumber(newPassword)) {
					showCustomToast("密码不能是纯粹的数字");
					return;
				} else {
					args = new HashMap<String, String>();
					// On success this map becomes the new login info, so its "userPassword" entry
					// is what the next old-password check compares with.
					args.put("userId", userInfo.getUserId());
					args.put("userPassword", newPassword);
				}
			}else{
				// In recovery mode only the length check applies, and the id comes from the
				// intent.
				args = new HashMap<String, String>();
				args.put("userId", userId);
				args.put("userPassword", newPassword);
			}
			// 先显示加载框，无网络时 netError 会同步关闭它
			dialog = createLoadingDialog(this, "数据加载中...");
			dialog.show();
			httpUtil.updateUserInfo(args);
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
		switch (requestCode) {
		case 103:
			dialog.dismiss();
			try {
				isSuccess = JsonUtil.parseUpdateUserInfo(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast("更新失败");
				break;
			}
			// The two branches below depend on the mode, so at most one of them runs for a given
			// reply.
			if (isSuccess && !isGetPasswordBack) {
				showCustomToast(R.string.update_success);
				userInfo.setLoginInfo(args);
				userInfo.setUserPassword(newPassword);
				app.setUserInfo(userInfo);
				Data2File.saveUserInfo2File(userInfo);
				// Remembered-password login is switched off and the saved password cleared, so the
				// old value is no longer kept.
				ShareDataUtils.setSharedBooleanData(this,"is_remember_password", false);
				// 已取消记住密码，不再保存密码
				ShareDataUtils.setSharedStringData(this, "userPassword", "");
				finish();
			}
			if (isGetPasswordBack && isSuccess) {
				// The user info is replaced with one carrying only the id and an empty password.
				userInfo = new UserInfo();
				userInfo.setUserPassword("");
				userInfo.setUserId(userId);
				app.setUserInfo(userInfo);
				Intent intent = new Intent(UpdatePasswordActivity.this, LoginActivity.class);
				intent.putExtra("userMobile", userMobile);
				startAnimActivity(intent);
				finish();
				// Screens of the recovery and login flow that AppManager tracks are closed by
				// class.
				AppManager.getAppManager().finishActivity(RegisterSecondActivity.class);
				AppManager.getAppManager().finishActivity(ForgetPasswordActivity.class);
				AppManager.getAppManager().finishActivity(LoginActivity.class);
			}
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		// The server's own message is shown, and the dialog opened by the commit click is closed.
		showCustomToast(errorMsg);
		dialog.dismiss();
	}
}
