/*
 * Collects the amount a customer paid at a shop and submits it as a new order. onCreate reads the
 * Shop passed under "result", loads the user (falling back to the saved file), fills the shared
 * args map with user id, shop id and discount, and creates an HttpUtil that reports back to this
 * activity. A submit click adds the entered amount and calls addOrder while a loading dialog
 * shows. The reply reaches onSuccess under request code 110, where the parsed Order gets the shop
 * attached and is passed to SettlementSecondActivity before this screen closes.
 */
package com.ng.activity.srcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.Order;
import com.ng.model.Shop;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.StringUtil;

import java.util.HashMap;

public class SettlementFirstActivity extends BaseActivity implements HttpCallback {

	
    private Shop shop;
    private EditText et_money;
    private LinearLayout ll_money;
    private Button 	btn_submit;
	private TextView tv_shop_name;
	private HttpUtil httpUtil;
	private HashMap<String,String>args=new HashMap<String, String>();
	private float totalMoney;
	private UserInfo userInfo;
	private Order order;
	private Dialog loadingDialog;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement_first);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// The shop must be read before initWidget, which sets both title texts from its name.
		shop=(Shop) bundle.getSerializable("result");
		initWidget();
		if (app.getUserInfo() == null) {
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}
		userInfo = app.getUserInfo();
		args.put("userId", userInfo.getUserId());
		args.put("shopId", shop.getShopId());
		// The discount is sent scaled by ten, so a discount of 0.8 is sent as "8.0";
		// SettlementSecondActivity multiplies it back by 0.1 when computing the amount due.
		args.put("discountPrice", shop.getShopDiscount()*10.0f+"");
		httpUtil=new HttpUtil(this, this);
	}

	
	@Override
	public void initWidget() {
		rl_return=(RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText(shop.getShopName());
		btn_submit=(Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		ll_money=(LinearLayout) findViewById(R.id.ll_money);
		et_money=(EditText) findViewById(R.id.et_money);
		et_money.setOnFocusChangeListener(myOnFocusChangeListener);
		tv_shop_name=(TextView) findViewById(R.id.tv_shop_name);
		tv_shop_name.setText(shop.getShopName());
	}
	
	
	/**
	 * Highlights the input's row while it has focus; the cast requires the field's parent to be a
	 * LinearLayout.
	 */
	View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ((LinearLayout)v.getParent()).setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_blue));
            } else {
            	((LinearLayout)v.getParent()).setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_back));
            }
        }
    };
	
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		case R.id.btn_submit:
			// A lone "." passes the empty check but would make Float.valueOf throw, so it is
			// rejected here too.
			if (!StringUtil.isStringEmpty(et_money.getText().toString()) && !et_money.getText().toString().equals(".")) {
				// 金额保留两位小数
				totalMoney=Float.valueOf(String.format("%.2f", Float.valueOf(et_money.getText().toString())));
				// The args map lives for the whole activity, so a repeat click overwrites the
				// previous amount rather than adding a second entry.
				args.put("orginalPrice", totalMoney+"");
				// Every HttpCallback path dismisses this dialog, netError even before addOrder returns.
				loadingDialog=createLoadingDialog(this, "订单提交中...");
				loadingDialog.show();
				httpUtil.addOrder(args);
			}else {
				showCustomToast("请输入金额。");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void netError() {
		loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		loadingDialog.dismiss();
		// Logs the raw reply at error level.
		Log.e("添加订单返回值", response);
		switch (requestCode) {
		case 110:
			try {
				order=JsonUtil.parseAddOrder(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast("订单提交失败，请重试");
			}
			// A parse failure has already shown a toast; the next screen opens only when an Order
			// was produced.
			if (order!=null) {
				order.setShop(shop);
				Intent intent=new Intent(SettlementFirstActivity.this, SettlementSecondActivity.class);
				intent.putExtra("order", order);
				startAnimActivity(intent);
				// Closing this screen keeps back navigation from the next step from returning to
				// the amount entry.
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		// Only the dialog is dismissed; no message is shown for a server error.
		loadingDialog.dismiss();
	}
	
}
