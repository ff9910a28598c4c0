/*
 * Runs the app's home screen: it reads the screen size and the login flag passed in the intent,
 * then asks HttpUtil for the hot-shop list. Replies come back through onSuccess, keyed by request
 * code, and a parsed shop list fills an auto-scrolling ViewFlow with a circle indicator. The menu
 * tiles open other screens through goActivity, which sends the user to LoginActivity while isLogin
 * is false. The isLogin field is shared by the intent, the login reply and the
 * "update_mainactivity" broadcast receiver, and updateCenterInfo redraws the personal-centre text
 * from it.
 */
package com.ng.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.activity.login.LoginActivity;
import com.ng.activity.power.PowerActivity;
import com.ng.activity.shop.NearByShopActivity;
import com.ng.activity.srcode.SRCodeActivity;
import com.ng.activity.user.UserActivity;
import com.ng.adapter.ImageAdapter;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.Shop;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.view.CircleFlowIndicator;
import com.ng.view.ViewFlow;

import java.util.ArrayList;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements HttpCallback {
    private WindowManager windowManager;
    private ImageView iv_grzx;
    private LinearLayout ll_sr_code;// 扫描标签
    private LinearLayout ll_person_center;// 个人中心
    private LinearLayout ll_near_shop;// 附近商户
    private LinearLayout ll_power;// 能量中心
    private HttpUtil httpUtil;
    /**
     * Set from the intent in onCreate, from the login reply (code 102), and from the broadcast
     * receiver; goActivity and updateCenterInfo read it.
     */
    private boolean isLogin;// 用来判断是否登录
    private UserInfo info;
    int sw;// 屏幕宽度
    int sh;// 屏幕高度
    int startPosition;
    int toPosition;
    
    private ViewFlow ml_shop_pics;//商市的热门商家
	/**
	 * Null until a hot-shop reply parses; onResume uses null or empty to decide whether to ask
	 * again.
	 */
	private ArrayList<Shop> shops;
    private CircleFlowIndicator iv_viewpager_bar;
    private TextView tv_person_center_info;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 获得屏幕的宽度与高度，以便与适配不同分辨率的手机
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        sw = windowManager.getDefaultDisplay().getWidth();
        sh = windowManager.getDefaultDisplay().getHeight();
        // 这里可以拿到intent传过来的值
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        httpUtil = new HttpUtil(getApplicationContext(), this);

        // onResume repeats this request while shops is still null or empty, which includes the
        // first resume if this reply has not arrived yet.
        httpUtil.getHotShop();
     // 注册广播接收者
        myBroadcastReceiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_mainactivity");
		// Registered here and unregistered in onDestroy, so the two calls must stay paired across
		// the activity's lifetime.
		registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the application holds no user, only the application copy is loaded from file; the
        // info field keeps the value read on this line.
        info = app.getUserInfo();
        if (info == null) {
            // 从文件中读取保存的用户信息
            app.setUserInfo(Data2File.getUserInfoFromFile());
        }
        initWidget();
        if(shops == null || shops.size() == 0){
        	httpUtil.getHotShop();
        }
    }

    @Override
    public void initWidget() {
        iv_grzx = (ImageView) findViewById(R.id.iv_grzx);
        iv_grzx.setOnClickListener(this);
        iv_viewpager_bar = (CircleFlowIndicator) findViewById(R.id.iv_viewpager_bar);
        ml_shop_pics = (ViewFlow) findViewById(R.id.ml_shop_pics);
        
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.app_name);

        // 主页面布局
        ll_sr_code = (LinearLayout) findViewById(R.id.ll_sr_code);
        ll_sr_code.setOnClickListener(this);
        ll_person_center = (LinearLayout) findViewById(R.id.ll_person_center);
        ll_person_center.setOnClickListener(this);
        ll_near_shop = (LinearLayout) findViewById(R.id.ll_near_shop);
        ll_near_shop.setOnClickListener(this);
        ll_power = (LinearLayout) findViewById(R.id.ll_power);
        ll_power.setOnClickListener(this);
        /************
         *更新个人中心
         */
        updateCenterInfo();
    }

	/** * 更新个人中心的信息 */
	private void updateCenterInfo() {
		tv_person_center_info = (TextView) findViewById(R.id.tv_person_center_info);
        // Example: isLogin false shows R.string.grzx_info, and isLogin true shows
        // R.string.logined.
        int resId = !isLogin ? R.string.grzx_info : R.string.logined;
        tv_person_center_info.setText(resId);
	}

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_grzx:
                // The avatar icon and the personal-centre tile both lead to UserActivity, and both
                // are behind the login check.
                goActivity(UserActivity.class);
                break;
            // 扫码支付
            case R.id.ll_sr_code:
                goActivity(SRCodeActivity.class);
                break;
            // 个人中心
            case R.id.ll_person_center:
                goActivity(UserActivity.class);
                break;
            // 附近商户
            case R.id.ll_near_shop:
                // The nearby-shop tile is the only tile that opens its screen without going
                // through the login check.
                startAnimActivity(NearByShopActivity.class);
                break;
            // 能量中心
            case R.id.ll_power:
                goActivity(PowerActivity.class);
                break;
            default:
                break;
        }
    }

    // 跳转到各个页面，未登录时跳转到登录页面
    private void goActivity(Class<?> cls) {
        // Opens the requested screen when logged in, otherwise the login screen; the caller's
        // target is not passed on to LoginActivity.
        if (isLogin) {
            startAnimActivity(cls);
        } else {
            startAnimActivity(LoginActivity.class);
        }
    }

    @Override
    public void netError() {
        showCustomToast(R.string.net_error);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        Log.e("==========", response);
        switch (requestCode) {
			case 102:// 登陆后的操作
    			try {// 解析json串，把解析的值存储到info中
    					// If parsing throws, a wrong-password toast is shown and info keeps
    					// whatever value it held before.
    					info = JsonUtil.parseLogin(response);
    			} catch (JSonParseException e1) {
    				e1.printStackTrace();
    				showCustomToast(R.string.error_password);
    			}
    			// 当账户信息不为空时,把信息存到文件里面，并且更改登录状态
    			if (info != null) {
    				app.setUserInfo(info);
    				Data2File.saveUserInfo2File(info);
    				isLogin = true;
    			}
			break;
			case 111:// 热门商家
				try {
					// On a parse error the break leaves shops unchanged and skips the pager setup.
					shops = JsonUtil.parseHotShop(response).getShops();
				} catch (JSonParseException e1) {
					e1.printStackTrace();
					showCustomToast(R.string.json_error);
					break;
				}
				if(shops != null && shops.size() != 0){
					System.out.println(shops.size()+"");//调试号
					//初始化热门商家
					initHotPic();
				}
				break;
			default:
				break;
        }
    }

	/** * 初始化热门商家通过定时器 */
	private void initHotPic() {
		// Runs on every non-empty hot-shop reply, so each reply builds a fresh adapter and
		// restarts the timer.
		ImageAdapter adapter = new ImageAdapter(getApplicationContext(), shops, app);
		ml_shop_pics.setAdapter(adapter);
		// The side buffer equals the shop count; with 4 shops the buffer is 4.
		ml_shop_pics.setSideBuffer(shops.size());//设置缓冲区
		ml_shop_pics.setFlowIndicator(iv_viewpager_bar);
		// The pager turns automatically every 5000 ms once the timer below starts.
		ml_shop_pics.setTimeSpan(5000);
		ml_shop_pics.setSelection(3000);
		// Started last, after the adapter, indicator and selection are in place.
		ml_shop_pics.startAutoFlowTimer();
	}

    @Override
    public void onError(String errorMsg, int requestCode) {
        showCustomToast(R.string.error_service);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键只把程序退到后台
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 接收登录状态变化的广播，更新个人中心信息
     */
    MyBroadcastReceiver myBroadcastReceiver;

	
	class MyBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// 接收接到是否登录
			if(intent.getAction().equals("update_mainactivity")){
				// A broadcast without the extra counts as logged out, because the default is
				// false.
				isLogin = intent.getBooleanExtra("isLogin", false);
				updateCenterInfo();
			}
		}
	}
}
