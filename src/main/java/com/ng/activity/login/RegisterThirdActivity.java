/*
 * Collects the nickname and password for the last sign-up step and sends them with the mobile
 * number carried in the intent. Submit first checks the input on the device: both fields must be
 * non-empty, and the password must be 6 to 20 characters long. The password is also rejected when
 * StringUtil.isOnlyContainNumber is true or isContainNumber is false. Only then does it show a
 * loading dialog and call register. A code-101 reply opens the login screen with the number and
 * password and closes the tracked activities. A code-102 reply saves the returned user and opens
 * the main screen.
 */
package com.ng.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.AppManager;
import com.ng.activity.BaseActivity;
import com.ng.activity.main.MainActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入用户名密码
 *
 */
public class RegisterThirdActivity extends BaseActivity implements HttpCallback {
	private EditText et_nickname;
	private EditText et_password;
	private Button btn_finish;
	/** 网络请求工具类 */
    private HttpUtil httpUtil;
	/** 用户名、密码 */
    private String userName,password,userMobile;
    /** 用户个人信息 */
    private UserInfo userInfo;
    /**
     * Created only in the submit branch, so netError, onError and onSuccess dismiss it without a
     * null check and rely on a submit having happened first.
     */
    private Dialog loadingDialog;
    private boolean isSuccess; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_third);
		userMobile=getIntent().getStringExtra("mobile");
		
		httpUtil = new HttpUtil(getApplicationContext(), this);
		
		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout)findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this); 
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(R.string.finish_personal_info);
        
        et_nickname = (EditText)findViewById(R.id.et_nickname);
        // The nickname starts as the mobile number, so the name check passes unless the user
        // clears the field.
        et_nickname.setText(userMobile);
        
        et_password = (EditText)findViewById(R.id.et_password);
        et_nickname.setOnFocusChangeListener(myOnFocusChangeListener);
		et_password.setOnFocusChangeListener(myOnFocusChangeListener);
		btn_finish = (Button)findViewById(R.id.btn_finish);
        btn_finish.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.btn_finish://完成
			userName = et_nickname.getText().toString();
			password = et_password.getText().toString();
			// Empty-field checking comes first, so a blank password gets the missing-fields toast
			// instead of the length message.
			boolean isComplete =checkComplete(userName,password);
			
			//未填写用户名密码
			if(!isComplete){
				showCustomToast(R.string.username_password_null);
				return;
			}
			//用户密码不在6-20之间
			if(password.length()<6||password.length()>20){
				showCustomToast("密码长度必须为6-20位");
				return;
			}
			//判断密码是不是由字母和数字组成
			if(StringUtil.isOnlyContainNumber(password)){
				showCustomToast("密码由字母加数字或符号组成");
				return;
			}
			if(!StringUtil.isContainNumber(password)){
				showCustomToast("密码由字母加数字或符号组成");
				return;
			}
			
			if(isComplete){
				// These three keys are the arguments HttpUtil.register receives for the sign-up
				// call.
				Map<String, String> args = new HashMap<String, String>();
				args.put("userMobile", userMobile);
				args.put("userName", userName);
				args.put("userPassword", password);
				// 先显示加载框，无网络时 netError 会同步关闭它
				loadingDialog = createLoadingDialog(this, "数据加载中...");
				loadingDialog.show();
				httpUtil.register(args); 
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * 检测信息是否完整，都不为空
	 */
	private boolean checkComplete(String name,String pwd){
		if(StringUtil.isStringEmpty(name)){//检测用户名
			return false;
		}
		if(StringUtil.isStringEmpty(pwd)){//检测密码
			return false;
		}
		return true;
	}
	/**
	 * 输入框焦点改背景
	 */
	View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				v.setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_blue));
			}else{
				v.setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_back));
			}
			
		}
	};
    
	@Override
	public void netError() {
		loadingDialog.dismiss();
		showCustomToast(R.string.net_error);
	}
	
	/** 请求成功返回数据 */
	@Override
	public void onSuccess(String response, int requestCode) {
		switch (requestCode) {
		case 101://注册返回的数据处理
			loadingDialog.dismiss();
			try {
				// If parsing throws, isSuccess keeps its earlier value, false on the first
				// attempt, so the register-error toast also follows the JSON-error toast.
				isSuccess = JsonUtil.parseRegister(response);
			} catch (JSonParseException e) {
				showCustomToast(R.string.json_error);
				e.printStackTrace();
			}  
			//注册成功
			if(isSuccess){
				//跳转到登录界面
				Intent intent = new Intent(this,LoginActivity.class);
				// The login screen receives the number and the typed password. It is started
				// before AppManager finishes all tracked activities, and finish() then closes this
				// one.
				intent.putExtra("userMobile", userMobile);
				intent.putExtra("userPassword", password);
				startAnimActivity(intent);
				
				//销毁所有界面
				AppManager.getAppManager().finishAllActivity(); 
				
				finish();
			}else{
				showCustomToast(R.string.register_error); 
			}
			
			break; 
		// Code 102 handles a login reply: a parse failure breaks out with no message, and a null
		// user leaves the screen unchanged.
		case 102://登录返回的数据处理
			loadingDialog.dismiss();
			try {
				userInfo = JsonUtil.parseLogin(response); 
			} catch (JSonParseException e) {
				e.printStackTrace();
				break;
			}   
			//如果登录成功
			if(userInfo != null){
				//存储用户信息
				Data2File.saveUserInfo2File(userInfo);
				app.setUserInfo(userInfo);  
				Intent intent = new Intent();
				//进入首界面
				intent.setClass(this, MainActivity.class); 
				//添加已登录标识
				intent.putExtra("isLogin", true);
				startAnimActivity(intent);
				
				//销毁所有界面
				AppManager.getAppManager().finishAllActivity(); 
				
				finish();		 
			}
			 
			
			break;

		default:
			break;
		}
	 
	}

	@Override
	public void onError(String errorMsg,int requestCode) {
		// Closes the dialog from submit before showing the server's error text.
		loadingDialog.dismiss();
		showCustomToast(errorMsg); 
	}
	
}
