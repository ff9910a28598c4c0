/*
 * Lets the user split an order's total between cash and stored energy, then submits the split.
 * onCreate computes the total from the order's original price and discount, keeps the password and
 * remember flag, requests fresh user info (request code 116) and builds the widgets. The energy
 * field's TextWatcher caps what is typed and keeps cash equal to total minus energy. Submit checks
 * that the two parts add up to the total and that energy does not exceed the balance, then calls
 * updateOrder. A successful code 107 reply stores the new energy balance, closes
 * SettlementFirstActivity and opens the success screen with the shop name.
 */
package com.ng.activity.srcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.AppManager;
import com.ng.activity.BaseActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.Order;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.FuncUtil;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.StringUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

public class SettlementSecondActivity extends BaseActivity implements HttpCallback {

	private Button btn_submit;
	private TextView tv_original_price;
	private TextView tv_count;
	private TextView tv_power_can_use;
	private UserInfo userInfo;
	private DecimalFormat f;
	private float totalMoney;
	private TextView et_cash;
	private EditText et_power;
	private float moneyPay;
	private float energyPay;
	private Order order;
	private HttpUtil httpUtil;
	private Dialog dialog;
	
	private HashMap<String, Object> returnData; //提交订单后 返回的json数据
	
	String password;
	boolean isRememberPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement_second);
		Intent intent = getIntent();
		order = (Order) intent.getSerializableExtra("order");
		if (app.getUserInfo() == null) {
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}
		httpUtil=new HttpUtil(this, this);
		f=new DecimalFormat("#0.00");
		// Computed before initWidget, which writes this total into the cash field.
		totalMoney=Float.valueOf(getTotalMoney());
		userInfo=app.getUserInfo();
		// Case 116 replaces userInfo with the parsed response. This saved password and flag are set
		// back on it there.
		password = userInfo.getUserPassword();//先保存userInfo里的密码
		isRememberPassword = userInfo.isRememberPassword();
		dialog = createLoadingDialog(this, "订单提交中...");
		// The reply arrives later through onSuccess case 116, whose updateView call relies on the
		// widgets initWidget sets up below.
		httpUtil.getUserInfo(userInfo.getUserId());
		initWidget();
		updateView();
	}

	private String getTotalMoney() {
		String str = null;
		// Amount due is original price × discount × 0.1, e.g. 100 × 8 × 0.1 = 80; for results
		// below 1 a "0" is put in front of subFloat's output.
		if(order.getOrginalPrice() * order.getDiscountPrice() * 0.1f < 1){
			str = "0"+FuncUtil.subFloat(order.getOrginalPrice() * 0.1f * order.getDiscountPrice());
		}else{
			str = FuncUtil.subFloat(order.getOrginalPrice() * 0.1f * order.getDiscountPrice());
		}
		return str;
		
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		et_cash = (TextView) findViewById(R.id.et_cash);
		et_power = (EditText) findViewById(R.id.et_power);
		// With no energy both fields are disabled and no watcher is attached, so the cash field
		// keeps the full total.
		if (userInfo.getUserEnergy() == 0) {
			et_power.setEnabled(false);
			et_cash.setEnabled(false);
		} else {
			et_power.setEnabled(true);
			et_power.setHint(R.string.input_power_number);
			et_power.addTextChangedListener(mTextWatcher);
		}
		// When the watcher is attached, this setText fires afterTextChanged, which sets cash to
		// the total minus zero.
		et_power.setText("0.00");
		et_cash.setText(f.format(totalMoney));
		et_power.setOnFocusChangeListener(myOnFocusChangeListener);
		tv_original_price = (TextView) findViewById(R.id.tv_original_price);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_power_can_use = (TextView) findViewById(R.id.tv_power_can_use);

	}

	private void updateView() {
		tv_title.setText(order.getShop().getShopName());
		tv_original_price.setText("￥" + order.getOrginalPrice());
		tv_count.setText("￥" + getTotalMoney());
		tv_power_can_use.setText(userInfo.getUserEnergy() + "");
	}
	
	View.OnFocusChangeListener myOnFocusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				((LinearLayout) v.getParent()).setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_blue));
			} else {
				((LinearLayout) v.getParent()).setBackgroundDrawable(res.getDrawable(R.drawable.ll_login_account_back));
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
			if (StringUtil.isNumeric(et_power.getText().toString()) || StringUtil.isFloat(et_power.getText().toString()) || StringUtil.isINumeric(et_power.getText().toString())) {
				// Empty fields count as 0 so the sum check below still runs.
				moneyPay = StringUtil.isStringEmpty(et_cash.getText().toString()) ? 0f : Float.valueOf(et_cash.getText().toString());
				energyPay = StringUtil.isStringEmpty(et_power.getText().toString()) ? 0f : Float.valueOf(et_power.getText().toString());
				// A tolerance of 0.01 absorbs float rounding; with total 80, energy 30.00 and cash
				// 50.00 the check passes.
				if (Math.abs(moneyPay + energyPay - totalMoney) > 0.01) {
					showDialog(true, "警告", R.string.warm_money_power, null, null, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dismissDialog();
						}
					});
				} else if (energyPay > userInfo.getUserEnergy()) {
					et_power.setText(f.format(userInfo.getUserEnergy()));
					showCustomToast("能量不足！");
				} else {
					// The dialog is dismissed by whichever callback answers updateOrder.
					dialog.show();
					httpUtil.updateOrder(order.getOrderId(), moneyPay, energyPay);
				}
			} else {
				showCustomToast("您的输入不正确");
			}

			break;
		default:
			break;
		}
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			
			if (!StringUtil.isStringEmpty(str) && !str.equals(".")) {
				if (StringUtil.isINumeric(str) || StringUtil.isNumeric(str) || StringUtil.isFloat(str)) {
					float userPower = Float.valueOf(str);
					// Energy is capped at the smaller of total and balance; with total 80 and
					// balance 50, typing 60 rewrites the field to "50.00", which re-enters the
					// watcher and sets cash to 30.00.
					if (userPower > Math.min(totalMoney, userInfo.getUserEnergy())) {
						et_power.setText(f.format(Math.min(totalMoney, userInfo.getUserEnergy())));
					} else {
						
						et_cash.setText(f.format(totalMoney - userPower));
						
					}
				} else {
					showCustomToast("您的输入不正确");
				}

			} else {
				// An empty field or a lone "." restores cash to the full total.
				et_cash.setText(f.format(totalMoney));
			}

		}
	};

	@Override
	public void netError() {
		dialog.dismiss();
		// Also closes the mismatch warning if it is open.
		dismissDialog();
		showCustomToast(R.string.net_error);
	}
	
	private boolean isSuccess = false;
	@Override
	public void onSuccess(String response, int requestCode) {
		dialog.dismiss();
		switch (requestCode) {
		case 107:
			try {
				returnData = JsonUtil.parseUpdateOrder(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.json_error);
			}
			if (returnData != null) {
				// The reply's "update" flag decides success; on success its "userEnergy" becomes
				// the new balance in memory and in the saved file.
				isSuccess = (Boolean) returnData.get("update");
				if(isSuccess){
					userInfo.setUserEnergy((Float) (returnData.get("userEnergy")));
					app.setUserInfo(userInfo);
					Data2File.saveUserInfo2File(userInfo);
					// Closes SettlementFirstActivity if it is still open, so back navigation does
					// not return to it.
					AppManager.getAppManager().finishActivity(SettlementFirstActivity.class);
					Intent intent=new Intent(SettlementSecondActivity.this, SettlementSucceessActivity.class);
					intent.putExtra("name", order.getShop().getShopName());
					startAnimActivity(intent);
					finish();
				}else{
					showCustomToast("提交订单失败");
				}				
			}

			break;
		case 116:
			try {
				// If parsing fails, userInfo and the screen keep their earlier values.
				userInfo = JsonUtil.parseLogin(response);
				userInfo.setRememberPassword(isRememberPassword);
				userInfo.setUserPassword(password);
				Data2File.saveUserInfo2File(userInfo);
				app.setUserInfo(userInfo);
				updateView();
			} catch (JSonParseException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		// Unlike netError, this leaves any warning dialog open.
		dialog.dismiss();
		showCustomToast(R.string.error);
	}
}
