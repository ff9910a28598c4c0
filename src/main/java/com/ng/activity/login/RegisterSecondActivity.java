/*
 * Runs the SMS code step for three flows chosen by intent extras: plain sign-up, changing the
 * phone number, and password recovery. A countdown runnable on a worker thread posts one message
 * per second to a handler, which keeps the resend button inactive while counting and restores it
 * at zero. The worker and the screen share the count and update fields. Resend calls one of two
 * HttpUtil requests, and onSuccess replaces the expected code with the one the server returns.
 * Submit compares the typed text with that expected code on the device, then opens the next
 * sign-up screen, sends the number update, or opens the password screen.
 */
package com.ng.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.AppManager;
import com.ng.activity.BaseActivity;
import com.ng.activity.user.UpdatePasswordActivity;
import com.ng.activity.user.UpdateTelActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 验证码获取
 */
public class RegisterSecondActivity extends BaseActivity implements HttpCallback{
	private Button btn_get_valicode;
	private Button btn_submit;
	private TextView tv_telephone;
	private EditText et_valicode;
	private TextView tv_time;
	private static final int TIME = 60;                //倒计时60秒
    private static final int UPDATE_TAG = 100;         //进度更新标志，和handler对应
    private static final int TIME_END = 200;           //当计时结束时候的标志
    private static final int UPDATE_TIME = 1000;       //进度每次更新减少时间
    private Handler mHandler;
	private Thread thread;
    /** 网络请求工具类 */
    private HttpUtil httpUtil;
    /** 手机号、用户ID、验证码、验证码接口返回结果 */
    private String userMobile,userId,valicode,jsonRet;
    private UserInfo userInfo;
    /**
     * Result of the last number-update parse; the catch in onSuccess does not reset it, so a
     * failed parse keeps the previous value.
     */
    private boolean isSuccess; 
    private Dialog loadDataDialog; 
    //是否要更换手机号
    private boolean isUpdate =false;
    private boolean isGetPasswordBack =false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_second);
		//获取注册名
		userMobile=getIntent().getStringExtra("mobile");
		//获取后台返回的验证码
		valicode=getIntent().getStringExtra("valicode");
		//是否更换手机号
		isUpdate=getIntent().getBooleanExtra("isUpdate", false);
		// The two flags are read independently; submit tests isUpdate before isGetPasswordBack,
		// and plain sign-up runs only when both are false.
		isGetPasswordBack=getIntent().getBooleanExtra("isGetPasswordBack", false);
		if(isUpdate){
			// The number-change flow needs the logged-in user, so when the app holds none in
			// memory it is reloaded from the saved file first.
			if(app.getUserInfo() ==null){
				app.setUserInfo(Data2File.getUserInfoFromFile());
			}
			userInfo=app.getUserInfo();
		}
		
		if(isGetPasswordBack){
			userId=getIntent().getStringExtra("userId");
		}
		
		httpUtil = new HttpUtil(getApplicationContext(), this);
		
		initWidget();
		
		 // Created on the UI thread, so the countdown worker changes views only through messages
		 // sent here. Every message, whatever its tag, also rewrites the seconds label from arg1,
		 // so the final TIME_END message shows 0.
		 mHandler = new Handler(){
	            @Override
	            public void handleMessage(Message msg) {
	                super.handleMessage(msg);
	                switch (msg.what) {
	                case UPDATE_TAG:
	                	// While counting, the click listener is removed instead of disabling the
	                	// button, so taps do nothing until TIME_END puts the listener back.
	                	btn_get_valicode.setOnClickListener(null);
	                	btn_get_valicode.setBackgroundDrawable(res.getDrawable(R.drawable.btn_unclick_back));
	                    break;
	                case TIME_END:
	                	btn_get_valicode.setClickable(true);
	                	btn_get_valicode.setOnClickListener(RegisterSecondActivity.this);
	                	btn_get_valicode.setBackgroundDrawable(res.getDrawable(R.drawable.btn_selector));
	                    break;
	                default:
	                    break;
	                }
	                tv_time.setText("接收短信大约需要"+msg.arg1+"秒");
	            }
		 };
		 
		 // The first countdown starts at once, using the field defaults update = true and count =
		 // TIME.
		 thread = new Thread(new MyThread()); 
		 thread.start();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout)findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(R.string.input_valicode);
		
		et_valicode  = (EditText)findViewById(R.id.et_valicode);
		et_valicode.setOnFocusChangeListener(myOnFocusChangeListener);
		et_valicode.addTextChangedListener(mTextWatcher);
		
		// Submit has no listener until mTextWatcher sees exactly six characters.
		btn_submit = (Button)findViewById(R.id.btn_submit);
		
		tv_time = (TextView)findViewById(R.id.tv_time);
		
		btn_get_valicode=(Button)findViewById(R.id.btn_get_valicode);
		
		tv_telephone=(TextView)findViewById(R.id.tv_telephone);
		// Splits the number into 3-4-4 groups, e.g. 12345678901 becomes 123 4567 8901; the mobile
		// extra must have at least 11 characters or substring throws.
		tv_telephone.setText(userMobile.substring(0, 3)+" "+userMobile.substring(3, 7)+" "+userMobile.substring(7, 11));
		
		
		
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_valicode:
			v.setBackgroundDrawable(res.getDrawable(R.drawable.btn_unclick_back));
			//开启线程刷新
			update =true;
			count =TIME;
			//触发短信接口
			if(isGetPasswordBack){
				httpUtil.getPasswordback(userMobile);
			}else{
				httpUtil.getValicode(userMobile);
			}
			new Thread(new MyThread()).start();
			break;
		case R.id.rl_return:
			finish();
			break;
		case R.id.btn_submit:
			// valicode is the intent's code until a resend succeeds and onSuccess overwrites it
			// with the server's newer code.
			if(et_valicode.getText().toString().equals(valicode)){
				if(!isUpdate && !isGetPasswordBack){
					Intent intent = new Intent(this,RegisterThirdActivity.class);
					//添加用户名
					intent.putExtra("mobile", userMobile);
					startAnimActivity(intent);
				}else if(isUpdate){
					Map<String, String> args = new HashMap<String, String>();
					args.put("userMobile", userMobile);
					// userInfo is loaded in onCreate only when isUpdate is true, and this is the
					// only branch that reads it.
					args.put("userId", userInfo.getUserId());
					// 先显示加载框，无网络时 netError 会同步关闭它
					loadDataDialog = createLoadingDialog(this, "数据加载中...");
					loadDataDialog.show();
					httpUtil.updateUserInfo(args);
				}else if(isGetPasswordBack){//找回密码
					Intent intent = new Intent(this,UpdatePasswordActivity.class);
					intent.putExtra("userId", userId);
					intent.putExtra("userMobile", userMobile);
					intent.putExtra("isGetPasswordBack", true);
					startAnimActivity(intent);
				}
			}else{
				//错误提示
				showDialog(true, res.getString(R.string.error), R.string.error_valicode, null, null, errorListener);
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * 错误对话框点击事件监听
	 */
	View.OnClickListener errorListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dismissDialog();
		}
	};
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
	/**
	 * 监听输入框中的内容
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		// Holds the latest text from onTextChanged so afterTextChanged can test its length;
		// exactly six characters enable submit, and any other length disables it and drops its
		// listener.
		private CharSequence temp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(temp.length()==6){
				btn_submit.setOnClickListener(RegisterSecondActivity.this);
				btn_submit.setClickable(true);
				btn_submit.setBackgroundDrawable(res.getDrawable(R.drawable.btn_selector));
			}else{
				btn_submit.setOnClickListener(null);
				btn_submit.setClickable(false);
				btn_submit.setBackgroundDrawable(res.getDrawable(R.drawable.btn_unclick_back));
			}
		}
	};
	/**
	 * 获取验证码重新计时
	 */
	public class MyThread implements Runnable {    

        @Override
        public void run() {
            // Each pass sends the current count, then sleeps one second, so the label shows 60, 59
            // … 1 over about a minute; then one TIME_END message carrying 0 ends the loop.
            // Clearing update in onDestroy stops the loop at its next check.
            while (update) {
                try { 
                    Message message = new Message();
                    if(count > 0){
                        message.what = UPDATE_TAG;
                        message.arg1 = count;
                        mHandler.sendMessage(message); 
                        count--; 
                        Thread.sleep(UPDATE_TIME);
                    }else if(count == 0){
                        // 先停止再通知，重新获取时开启的新线程不会被本线程干扰
                        update = false; 
                        message.what = TIME_END;
                        message.arg1 = count;
                        mHandler.sendMessage(message);
                        break;
                    }
                } catch (Exception e) {

                }
            }
        }

    }

	/**
     * 倒计时计数
     */
    int count = TIME;
    /**
     * 倒计时控制
     */
    boolean update = true;
    
	@Override
	protected void onDestroy() {
		// 离开界面时停止倒计时线程
		update = false;
		super.onDestroy();
	}

	@Override
	public void netError() {
		if (loadDataDialog != null) {
			loadDataDialog.dismiss();
		}
		showCustomToast(R.string.net_error);
	}
	
	/** 请求成功返回数据 */
	@Override
	public void onSuccess(String response, int requestCode) {
 
		switch (requestCode) {
		case 100:
			//try json parse
			try {
				// Request code 100 is the plain code request; the parsed text is either an error
				// marker ("exists" or "Send error") or the new code to expect.
				jsonRet = JsonUtil.parseGetValicode(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.json_error); 
				return;
			}   
			
			//验证码获取失败
			if(jsonRet.contains("exists")){
			    showCustomToast("该手机号码已被注册！");
			} else if (jsonRet.contains("Send error")) {
				showCustomToast("发送失败！");
			} else {
			    valicode=jsonRet;
			}
			
			break; 
		case 103://更新手机号
			// Closes the dialog shown on submit. If parsing throws, isSuccess keeps its earlier
			// value, which is false unless an earlier update succeeded.
			loadDataDialog.dismiss();
			try {
				isSuccess= JsonUtil.parseUpdateUserInfo(response);
			} catch (JSonParseException e1) {
				e1.printStackTrace();
				showCustomToast("更新失败");
				
			}   
			// On success the new number is written to the user object, the in-memory copy and the
			// saved file, then both this screen and the number-change screen are closed.
			if(isSuccess){
				//更新数据库数据
				userInfo.setUserMobile(userMobile);
				userInfo.setLoginInfo();
				//更新内存
				app.setUserInfo(userInfo);
				//更新文本保存
				Data2File.saveUserInfo2File(userInfo);
				finish();
				AppManager.getAppManager().finishActivity(UpdateTelActivity.class);
			} 
			break; 
		case 114://找回密码返回数据处理
			ArrayList<String> data;
			try {
				// The recovery reply yields a list whose first item is either a marker
				// ("registered" shows the not-registered toast, "Send error" the send failure) or
				// the new code.
				data = JsonUtil.getPwdBack(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.json_error);
				return;
			}
			if(data.get(0).contains("registered")){
				showCustomToast(R.string.phone_not_register);
			}else if(data.get(0).contains("Send error")){
				showCustomToast(R.string.send_error);
			}else{
				valicode = data.get(0);
			}
			break;
		default:
			break;
		} 
	}
	@Override
	public void onError(String errorMsg,int requestCode) {
		// The loading dialog exists only after a number-update submit, so code requests can fail
		// while it is still null.
		if (loadDataDialog != null) {
			loadDataDialog.dismiss();
		}
		showCustomToast(errorMsg);
	}
}
