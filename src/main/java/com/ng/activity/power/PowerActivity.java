/*
 * Runs the energy-centre screen, where the check-in row sends a sign-in request for the stored
 * user and the other rows show a coming-soon toast or open the energy record list. A successful
 * sign-in reply (request code 115) adds the returned energy to the user, saves the user to the
 * application and to file, records "is_sign" in shared data and greys out the row. It then sets an
 * alarm that fires the PendingIntent built in onCreate at UpdateSignInfoBroadCastReceiver, so
 * startAlarm relies on onCreate having run first.
 */
package com.ng.activity.power;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.broadcastrecerver.UpdateSignInfoBroadCastReceiver;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.ShareDataUtils;

import java.util.Map;

/**
 * 能量中心
 * 
 */
public class PowerActivity extends BaseActivity implements HttpCallback {

	private RelativeLayout rl_check_in;// 签到
	private RelativeLayout rl_cash_charge;// 现金充值
	private RelativeLayout rl_finish_info;// 完善信息
	private RelativeLayout rl_theme_activity;// 主题活动
	private TextView tv_nljl;// 能量记录
	// 用户信息类
	private UserInfo userInfo;
	private HttpUtil httpUtil;
	
	private Map<String,Object> signInfo;//签到的信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power);
		initWidget();
		
		// Loads the saved user from file when the application has none, so userInfo below and the
		// sign-in click can read it.
		if (app.getUserInfo() == null) {
			// 从文件中读取保存的用户信息
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}
		userInfo = app.getUserInfo();
		httpUtil = new HttpUtil(this, this);
		// 签到后用于更新签到信息的广播
		Intent intent = new Intent(this, UpdateSignInfoBroadCastReceiver.class);
		intent.setAction("update_sign");
		// Built once with request code 0 and no flags, then reused by every startAlarm call; it
		// targets UpdateSignInfoBroadCastReceiver with action "update_sign".
		sender = PendingIntent.getBroadcast(this, 0, intent, 0);
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.nlzx);
		tv_nljl = (TextView) findViewById(R.id.tv_nljl);
		tv_nljl.setVisibility(View.VISIBLE);
		tv_nljl.setOnClickListener(this);
		
		// 能量中心第一个标签
		rl_check_in = (RelativeLayout) findViewById(R.id.rl_check_in);
		

		rl_check_in.setOnClickListener(this);
		rl_check_in.setClickable(true);
		// Each new instance starts with the row clickable and the normal selector; only a
		// successful sign-in in this instance greys it out.
		rl_check_in.setBackgroundDrawable(res.getDrawable(R.drawable.ll_power_selector));
		
		rl_cash_charge = (RelativeLayout) findViewById(R.id.rl_cash_charge);
		rl_cash_charge.setOnClickListener(this);
		
		rl_finish_info = (RelativeLayout) findViewById(R.id.rl_finish_info);
		rl_finish_info.setOnClickListener(this);
		
		rl_theme_activity = (RelativeLayout) findViewById(R.id.rl_theme_activity);
		rl_theme_activity.setOnClickListener(this);
		
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		// 签到能量
		case R.id.rl_check_in:
			// Reads the user id from the application each time; the reply arrives in onSuccess
			// under request code 115.
			httpUtil.signIn(app.getUserInfo().getUserId());
			break;
		case R.id.rl_cash_charge:
			// These three rows only show a coming-soon toast and send no request.
			showCustomToast("敬请期待");
			break;
		case R.id.rl_finish_info:
			showCustomToast("敬请期待");
			break;
		case R.id.rl_theme_activity:
			showCustomToast("敬请期待");
			break;
		// 能量记录
		case R.id.tv_nljl:
			startAnimActivity(PowerListActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void netError() {
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		switch (requestCode) {
		case 115:// 签到
			try {
				// parseSign gives a map from which this code reads "isSuccess" as a Boolean and
				// "powerNum" as a Float.
				signInfo = JsonUtil.parseSign(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.json_error);
				break;
			}
			if (signInfo != null) {
				boolean isSuccess = (Boolean) signInfo.get("isSuccess");
				if (isSuccess) {
					showCustomToast("签到 +" + signInfo.get("powerNum"));
					
					// Example: stored energy 10 plus a powerNum of 5 leaves 15, which is then
					// saved to the application and to file.
					userInfo.setUserEnergy(userInfo.getUserEnergy()+ (Float)signInfo.get("powerNum"));
					// 更新用户信息
					app.setUserInfo(userInfo);
					Data2File.saveUserInfo2File(userInfo);
					
					ShareDataUtils.setSharedBooleanData(this, "is_sign", true);
					rl_check_in.setClickable(false);
					rl_check_in.setBackgroundDrawable(res.getDrawable(R.drawable.unclickable));
					// 设置定时器
					startAlarm();
				}else{
					// A reply with isSuccess false leaves the energy, the stored flag and the row
					// unchanged.
					showCustomToast("今日已签过到啦，亲");
				}
			}
			break;

		default:
			break;
		}
	}

	// 闹钟到时发送的签到更新广播
	private PendingIntent sender;

	// 设置15秒后触发的闹钟
	private void startAlarm() {
		// 启动闹钟
		long systemCurrentTime = System.currentTimeMillis();
		Log.e("设置闹钟的时间", systemCurrentTime + "");
		// Example: a current time of T ms gives a trigger time of T + 15000 ms.
		long gapTime = System.currentTimeMillis() + 15 * 1000;
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP：使用绝对时间，睡眠状态下也会唤醒系统
		am.set(AlarmManager.RTC_WAKEUP, gapTime, sender);
		// Saves the current time through ShareDataUtils under the key given here.
		ShareDataUtils.setSharedlongData(this, "开发时间", System.currentTimeMillis());
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		showCustomToast(R.string.error_service);
	}
}
