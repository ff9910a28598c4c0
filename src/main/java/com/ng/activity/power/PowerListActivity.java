/*
 * Shows the user's energy records as a paged list inside a ListViewFrame, with pull-to-refresh and
 * load-more. Page 0 is requested in onCreate behind a loading dialog. onRefresh resets to page 0,
 * and onLoadMore moves pageIndex forward before asking for the next page. Every reply comes back
 * through onSuccess under request code 112, where isLoad chooses between replacing the list and
 * appending to it. On failure, netError and onError stop the list animations and step pageIndex
 * back when a load-more was in progress.
 */
package com.ng.activity.power;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.adapter.MyPowerListAdapter;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.EnergyDetail;
import com.ng.model.EnergyDetailList;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.view.ListViewFrame;

import java.util.ArrayList;

/**
 *  能量的记录
 *
 */
public class PowerListActivity extends BaseActivity implements HttpCallback,ListViewFrame.RefreshListener {

	private ListViewFrame lv_power_list;
	
	//用户信息类
    private UserInfo userInfo;
	private HttpUtil httpUtil;
	private EnergyDetailList detailList;
	//页数
	private int pageIndex = 0;
	//总页数
	private int totalPage;
	/**
	 * True while the current request is a load-more; onSuccess then appends rather than replacing
	 * the list.
	 */
	private boolean isLoad = false;
	private MyPowerListAdapter adapter;
	private ArrayList<EnergyDetail> data;
	private Dialog loadDialog;//加载提示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power_list);

		initWidget();
		if (app.getUserInfo() == null) {
			// 从文件中读取保存的用户信息
			app.setUserInfo(Data2File.getUserInfoFromFile());
		}

		userInfo = app.getUserInfo();

		httpUtil = new HttpUtil(this,this);
		
		// Fetches page 0; the loading dialog is shown first, so netError can close it.
		loadDialog = createLoadingDialog(this,"数据加载中...");
		loadDialog.show();
		httpUtil.getPowerList(userInfo.getUserId(), pageIndex);
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		
		lv_power_list = (ListViewFrame) findViewById(R.id.lv_power_list);
		
		lv_power_list.setPullLoadEnable(true);
		lv_power_list.setRefreshListener(this);
		lv_power_list.setFastScrollEnabled(false);
	}

	@Override
	public void widgetClick(View v) {
		switch(v.getId()){
		case R.id.rl_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void netError() {
		dismissDialog();
		loadDialog.dismiss();
		loadFailed();
		showCustomToast(R.string.net_error);
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		Log.e("======能量消费记录=====", response);
		//取消对话框
		dismissDialog();
		switch(requestCode){
		case 112:// 能量记录
			stop();
			// The dialog is only showing for the first load from onCreate; refresh and load-more
			// replies find it hidden.
			if(loadDialog.isShowing()){
				loadDialog.dismiss();
			}
			if(!isLoad){
				try {
					detailList = JsonUtil.parseGetPowerList(response);
				} catch (JSonParseException e1) {
					e1.printStackTrace();
					showCustomToast("亲，没有数据哦。");
					break;
				}
				// An empty first page creates no adapter, so the list keeps whatever adapter it
				// had before.
				data = detailList.getDetails();
				// 每页5条，向上取整得到总页数
				totalPage = (detailList.getTotal() + 4) / 5;
				if(data != null && data.size() != 0){
					adapter = new MyPowerListAdapter(getApplicationContext(), data);
					lv_power_list.setAdapter(adapter);
				}
				if(totalPage == 0){
					lv_power_list.setPullLoadEnable(false);
				}
			}else{
				try {
					// Appends the new page to the list the adapter already holds, so the notify
					// call below is enough to show it.
					data.addAll(JsonUtil.parseGetPowerList(response).getDetails());
				} catch (JSonParseException e1) {
					e1.printStackTrace();
					// Rolling back means the next load-more asks for the same page again.
					pageIndex --;
				}
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 *	停止刷新和加载 
	 */
	private void stop() {
		lv_power_list.stopLoadMore();
		lv_power_list.stopRefresh();
	}

	/**
	 *	请求失败：停止刷新和加载，加载更多的页码退回
	 */
	private void loadFailed() {
		stop();
		// Only a load-more raised pageIndex before sending, so a failed refresh or first load
		// leaves it at 0.
		if(isLoad){
			pageIndex --;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		dismissDialog();
		loadDialog.dismiss();
		loadFailed();
		showCustomToast(R.string.error_service);
	}


	@Override
	public void onRefresh() {
		// isLoad is reset before the request is sent; the reply comes through onSuccess, and a
		// failure through netError or onError, which read it.
		pageIndex = 0;
		isLoad = false;
		httpUtil.getPowerList(userInfo.getUserId(), pageIndex);
	}


	@Override
	public void onLoadMore() {
		// Example: with totalPage 3, load-more fetches pages 1 and 2, then at pageIndex 2 it only
		// shows the toast.
		if(pageIndex != totalPage - 1){
			// With no data on screen there is nothing to extend, so the request is skipped and the
			// footer stops.
			if(data != null && data.size() != 0){
				pageIndex ++;
				isLoad = true;
				httpUtil.getPowerList(userInfo.getUserId(), pageIndex);
				Log.e("=====pageIndex=====", pageIndex + "");
			}else {
				showCustomToast("无最新数据。");
				stop();
			}
		}else {
			showCustomToast("无最新数据。");
			stop();
		}
	}
}
