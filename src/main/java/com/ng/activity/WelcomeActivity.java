/*
 * Startup screen that registers the app with the WeChat SDK, reads the stored UserInfo from file
 * and creates the image folder. One second later, through mHandler, it opens MainActivity and
 * finishes. It is also the HttpCallback for its HttpUtil. On success for request code 102, the
 * parsed user is saved to file, set on NGApp and MainActivity opens with isLogin true. A network
 * error or error response shows a toast and opens MainActivity without that flag.
 */
package com.ng.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torvelor.R;
import com.ng.activity.main.MainActivity;
import com.ng.callback.HttpCallback;
import com.ng.constant.ConstantValues;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.FileUtils;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用程序启动画面
 */
public class WelcomeActivity extends BaseActivity implements HttpCallback {
	private Dialog dialog;
	private HttpUtil httpUtil;
	private UserInfo userInfo;
	private HashMap<String, String> loginInfo;// 保存登录相关信息

	private ArrayList<HashMap<String, String>> provinces;
	private IWXAPI api ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		//注册到微信
		 reg2WX();
		 
		httpUtil = new HttpUtil(this, this);
		userInfo = Data2File.getUserInfoFromFile();
		FileUtils.getRootPath();
		FileUtils.CreateFile(ConstantValues.TORVELOR_PATH +"/torvelor/torvelor_img/");//创建文件
		
		mHandler.sendEmptyMessageDelayed(GO_HOME, 1000);
		
	}

	/**
	 * Built on the main thread, so its messages run there; GO_HOME is posted from onCreate, and
	 * LOGIN sends the stored login info through HttpUtil.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GO_HOME:
				startAnimActivity(MainActivity.class);
				finish();
				break;
			case LOGIN:
				httpUtil.login(userInfo.getLoginInfo());
				break;
			default:
				break;
			}
		};
	};
	private static final int GO_HOME = 100;
	private static final int LOGIN = 101;

	@Override
	public void initWidget() {
	}

	@Override
	public void widgetClick(View v) {
	}

	@Override
	public void netError() {
		showCustomToast(R.string.net_error);
		startAnimActivity(MainActivity.class);
		finish();
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		switch (requestCode) {

		case 102:// 登录请求
			try {
				// If parsing throws, userInfo keeps the value read from file in onCreate, and the
				// block below still runs whenever that is non-null.
				userInfo = JsonUtil.parseLogin(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.error_password);
			}
			if (userInfo != null) {
				userInfo.setLoginInfo(loginInfo);
				Data2File.saveUserInfo2File(userInfo);
				app.setUserInfo(userInfo);
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("isLogin", true);
				startAnimActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		showCustomToast(errorMsg);
		startAnimActivity(MainActivity.class);
		finish();
	}
	
	/**
	 * 注册APP到微信
	 */
	private void reg2WX(){
		api = WXAPIFactory.createWXAPI(this,
				"YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
	}
}
