/*
 * Signs the user in. Fields are prefilled from intent extras or from saved shared-preference
 * values, depending on two remember flags. The login button sends userName and userPassword
 * through HttpUtil while a loading dialog shows. On a parsed response, cache entries whose names
 * contain "volley" are removed, and the remember flags, the mobile number and, only when
 * remember-password is checked, the password are saved. The user info is then written to file and
 * to the application object, UserActivity opens, and AppManager is asked to finish other
 * activities with MainActivity as its argument.
 */
package com.ng.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.AppManager;
import com.ng.activity.BaseActivity;
import com.ng.activity.main.MainActivity;
import com.ng.activity.user.UserActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.FuncUtil;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.ShareDataUtils;
import com.ng.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements HttpCallback {

	/* 输入账号外部包围的布局 */
	private LinearLayout ll_account;
	/* 输入密码外部包围的布局 */
	private LinearLayout ll_password;
	/* 登录 */
	private Button btn_login;
	/* 注册 */
	private TextView tv_register;
	/* 忘记密码 */
	private TextView tv_forget_password;
	/* 输入账号 */
	private EditText et_account;
	/**
	 * Filled from the "userMobile" extra; when non-empty it takes priority over the saved
	 * "userName".
	 */
	private String userMobile;
	/* 输入密码 */
	private EditText et_password;
	/**
	 * Filled from the "userPassword" extra; when non-empty it takes priority over the saved
	 * password.
	 */
	private String password;
	/* 记住账号 */
	private CheckBox cb_account;
	/* 记住密码 */
	private CheckBox cb_password;
	
	private HttpUtil httpUtil;
	
	private UserInfo userInfo;
	
	private Dialog loginDialog;
	
	

	/* 当输入框获取焦点是更改背景 */
	View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				((LinearLayout) v.getParent())
						.setBackgroundDrawable(res
								.getDrawable(R.drawable.ll_login_account_blue));
			} else {
				((LinearLayout) v.getParent())
						.setBackgroundDrawable(res
								.getDrawable(R.drawable.ll_login_account_back));
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		if (getIntent() != null) {
			userMobile = getIntent().getStringExtra("userMobile");
			password = getIntent().getStringExtra("userPassword");
		}

		// 确保每次登录时候都会有数据
		if (app.getUserInfo() == null) {
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}

		initWidget();
		httpUtil = new HttpUtil(getApplicationContext(), this);
	}


	@Override
	public void initWidget() {
		cb_account = (CheckBox) findViewById(R.id.cb_account);
		cb_password = (CheckBox) findViewById(R.id.cb_password);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.login);

		ll_account = (LinearLayout) findViewById(R.id.ll_account);
		et_account = (EditText) findViewById(R.id.et_account);

		// 添加对电话号码编辑框改变的监听
		et_account.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Any change to the account clears the password, so a restored password is never sent
			// with a different account, and prefilling the account also triggers this.
			@Override
			public void afterTextChanged(Editable s) {
				et_password.setText("");
			}
		});

		ll_password = (LinearLayout) findViewById(R.id.ll_password);
		et_password = (EditText) findViewById(R.id.et_password);

		// 判断是否需要留下账号信息
		if (ShareDataUtils.getSharedBooleanData(this,
				"is_remember_account", true)) {

			// 有传过来的账号就使用传过来的账号，否则使用保存的账号
			if (!StringUtil.isStringEmpty(userMobile)) {
				et_account.setText(userMobile);
			} else {
				et_account.setText(ShareDataUtils.getSharedStringData(this,
						"userName"));
			}
		}

		// 判断是否需要留下密码
		if (ShareDataUtils.getSharedBooleanData(this,
				"is_remember_password", false)) {
			if (!StringUtil.isStringEmpty(password)) {
				et_password.setText(password);
			} else {
				et_password.setText(ShareDataUtils.getSharedStringData(this,
						"userPassword"));
			}
			// This runs before the check-change listener below is attached, so restoring this box
			// does not tick the account box.
			cb_password.setChecked(true);
		}
		et_account.setOnFocusChangeListener(myOnFocusChangeListener);
		et_password.setOnFocusChangeListener(myOnFocusChangeListener);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		tv_forget_password.setOnClickListener(this);
		
		// Checking remember-password forces remember-account on; unchecking it leaves the account
		// box as it is.
		cb_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					cb_account.setChecked(true);
				}
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			loginDialog = createLoadingDialog(this, "登录中...");
			loginDialog.show();
			Map<String, String> args = new HashMap<String, String>();
			args.put("userName", et_account.getText().toString());
			args.put("userPassword", et_password.getText().toString());
			httpUtil.login(args);
			// Applies the same rule again at login time, so the saved flags never pair a
			// remembered password with a forgotten account.
			if (cb_password.isChecked()) {
				cb_account.setChecked(true);
			}
			break;
		case R.id.tv_register:
			startAnimActivity(RegisterFirstActivity.class);
			break;
		case R.id.tv_forget_password:
			startAnimActivity(ForgetPasswordActivity.class);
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
		loginDialog.dismiss();
		showCustomToast(R.string.net_error1);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		switch (requestCode) {
			// Only request code 102 is handled; other codes are ignored and leave the dialog
			// showing.
			case 102:
				loginDialog.dismiss();
				// Cache entries are removed before parsing, so they are cleared even when the
				// response fails to parse.
				deleteCache();
				try {
					userInfo = JsonUtil.parseLogin(response);
					userInfo.setUserPassword(et_password.getText().toString());
					userInfo.setLoginInfo();
				} catch (JSonParseException e) {
					e.printStackTrace();
					// After a parse failure userInfo keeps its previous value, which is null on a
					// first attempt, so the save-and-navigate branch below is skipped.
					showCustomToast(R.string.error_password);
				}
				// Everything below runs only with parsed user info; the saved user name comes from
				// the server's mobile number, not from the typed account.
				if (userInfo != null) {
					FuncUtil.sendBC(this, true);
					userInfo.setUserPassword(et_password.getText().toString());
					ShareDataUtils.setSharedBooleanData(this,
							"is_remember_account", cb_account.isChecked());
					ShareDataUtils.setSharedBooleanData(this,
							"is_remember_password", cb_password.isChecked());
					ShareDataUtils.setSharedStringData(this,
							"userName", userInfo.getUserMobile());
					// 只有勾选记住密码时才保存密码
					ShareDataUtils.setSharedStringData(this,
							"userPassword", cb_password.isChecked() ? et_password.getText().toString() : "");
					Data2File.saveUserInfo2File(userInfo);
					app.setUserInfo(userInfo);
					Intent intent = new Intent(this, UserActivity.class);
					intent.putExtra("isLogin", true);
					startAnimActivity(intent);
					AppManager.getAppManager().finishOthersActivity(
							MainActivity.class);
				}
				break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		loginDialog.dismiss();
		showCustomToast(R.string.error_service);
	}
	
	/**
	 * Scans only the top level of the app cache directory and passes each entry whose name
	 * contains "volley" to deleteAllFile. For example, a "volley" folder is emptied recursively.
	 */
	private void deleteCache() {
		File file = getCacheDir();
		String[] files = file.list();
		for (int i = 0; i < files.length; i++) {
			if (files[i].contains("volley")) {
				deleteAllFile(file.getAbsolutePath() + "/" + files[i]);
			}
		}
	}

	/**
	 * Recurses through directories and deletes only plain files, so the emptied directories
	 * themselves remain. The result is false in every case, and deleteCache ignores it.
	 */
	public static boolean deleteAllFile(String sPath) {
		boolean flag = false;
		File file = new File(sPath);
		if (file.exists()) {
		    if (file.isDirectory()) {
		        File[] files = file.listFiles();
		        for (int i = 0; i < files.length; i++) {
		            sPath =  files[i].getPath();
		            deleteAllFile(sPath);
		        }
		    }
		    if (file.isFile()) {
		    	file.delete();
		    }
		}
		return flag;
	}

}
