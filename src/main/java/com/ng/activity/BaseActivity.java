/*
 * Base class for the app's activities. onCreate fixes portrait orientation and drops the title bar
 * unless setAllowFullScreen(false) ran first. It also registers the activity with AppManager and
 * caches the Resources and the NGApp, and onDestroy passes the activity to
 * AppManager.finishActivity. Each lifecycle callback logs its name under the class name, and
 * onResume, onPause, onStop and onDestroy record a state code in activityState. Clicks reach the
 * subclass's widgetClick through onClick. The dialog, toast and image helpers read res and app, so
 * they need onCreate to have run.
 */
package com.ng.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.torvelor.R;
import com.ng.AppManager;
import com.ng.NGApp;
import com.ng.util.AlertDialogUtil;
import com.ng.util.DipAndPxChange;

/**
 * 所有 Activity 的基类
 */
public abstract class BaseActivity extends Activity implements OnClickListener {
	private boolean mAllowFullScreen = true;
	/**
	 * android状态：停止
	 */
	private static final int ACTIVITY_STOP = 1;
	
	/**
	 * android状态：暂停
	 */
	private static final int ACTIVITY_PAUSE = 2;
	
	/**
	 * android状态：运行
	 */
	protected static final int ACTIVITY_RESUME = 0;
	
	/**
	 * android状态：销毁
	 */
	private static final int ACTIVITY_DESTROY = 3;

	/**
	 * 屏幕状态 0 resume ；1 stop；2 pause；3 destroy
	 */
	public int activityState ;
	/**
	 * 自定义对话框类
	 */
	protected AlertDialogUtil dialogUtil;
	/**
	 * 资源管理类
	 */
	protected Resources res;
	/**
	 * 公共返回按钮
	 */
	protected RelativeLayout rl_return;
	/**
	 * 公用标题栏标题标签
	 */
	protected TextView tv_title;
	/**
	 * 全局变量，用于存放用户相关信息
	 */
	protected NGApp app;

	/**
	 * 设置该Activity是否隐藏标题栏，默认隐藏
	 * @param allowFullScreen true：隐藏标题栏；false：显示标题栏
	 */
	public void setAllowFullScreen(boolean allowFullScreen) {
		// Read only in onCreate, so a subclass must call this before super.onCreate for it to take
		// effect.
		this.mAllowFullScreen = allowFullScreen;
	}

	/** 控件点击时的回调
	 * @param v 被点击的控件
	 */
	public abstract void widgetClick(View v);

	/**
	 * 初始化控件
	 */
	public abstract void initWidget();

	/**
	 * 控件点击时的回调
	 */
	public void onClick(View v) {
		// Subclasses register this activity as the listener and branch on the view id in
		// widgetClick.
		widgetClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("" + String.valueOf(getClass()), "---------onCreat ");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must come before setContentView, which subclasses call after
		// super.onCreate; calling it after content is added throws.
		if (mAllowFullScreen) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		// Paired with the finishActivity call in onDestroy.
		AppManager.getAppManager().addActivity(this);

		res = this.getResources();
		// The cast needs the application class to be NGApp, or it throws ClassCastException.
		app = (NGApp) this.getApplication();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("" + String.valueOf(getClass()), "---------onStart ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// activityState reads 0 both before the first onResume, as the int default, and while
		// resumed; onStart and onRestart leave it unchanged.
		activityState = ACTIVITY_RESUME;
		Log.d("" + String.valueOf(getClass()), "---------onResume ");

	}

	@Override
	protected void onStop() {
		super.onStop();
		activityState = ACTIVITY_STOP;
		Log.d("" + String.valueOf(getClass()), "---------onStop ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityState = ACTIVITY_PAUSE;
		Log.d("" + String.valueOf(getClass()), "---------onPause ");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("" + String.valueOf(getClass()), "---------onRestart ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityState = ACTIVITY_DESTROY;
		Log.d("" + String.valueOf(getClass()), "---------onDestroy ");
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * 启动一个activity
	 * 
	 * @param cla
	 *            启动的Activity类
	 */
	public void startAnimActivity(Class<?> cla) {
		startActivity(new Intent(this, cla));
	}

	/**
	 * 启动一个Activity
	 */
	public void startAnimActivity(Intent intent) {
		startActivity(intent);
	}

	/**
	 * 显示自定义对话框，内容取自资源ID
	 */
	protected void showDialog(boolean isOnlyButton, String title, int contentId,
			OnClickListener cancelClickListener,
			OnClickListener confirmClickListener,
			OnClickListener onlyConfirmClickListener) {
		// Resolves the string id through res, then defers to the String overload.
		String content = res.getString(contentId);
		showDialog(isOnlyButton, title, content, cancelClickListener,
				confirmClickListener, onlyConfirmClickListener);
	}

	/**
	 * 显示自定义对话框
	 */
	protected void showDialog(boolean isOnlyButton, String title,
			String content, OnClickListener cancelClickListener,
			OnClickListener confirmClickListener,
			OnClickListener onlyConfirmClickListener) {
		// Each call builds a new AlertDialogUtil and overwrites the field, so dismissDialog only
		// reaches the most recent dialog.
		dialogUtil = new AlertDialogUtil(this);
		if (isOnlyButton) {
			dialogUtil.setOnlyConfirmButton();
		}

		if (title == null) {
			// A null title is passed on as resource id 0 instead of a string.
			dialogUtil.setTitle(0);
		} else {
			dialogUtil.setTitle(title);
		}

		dialogUtil.setContent(content);

		// Each listener is attached only when non-null, labelled with the cancel or confirm string
		// resource.
		if (cancelClickListener != null) {
			dialogUtil.setCancelClickListener(res.getString(R.string.cancel),
					cancelClickListener);
		}
		if (confirmClickListener != null) {
			dialogUtil.setConfirmClickListener(
					res.getString(R.string.confirm), confirmClickListener);
		}

		if (onlyConfirmClickListener != null) {
			dialogUtil.setOnlyConfirmClickListener(
					res.getString(R.string.confirm), onlyConfirmClickListener);
		}
		dialogUtil.show();
	}

	/**
	 * 隐藏dialog
	 */
	protected void dismissDialog() {
		// Does nothing when no dialog was created yet or the last one is not showing.
		if (dialogUtil != null && dialogUtil.isShowing()) {
			dialogUtil.dismiss();
		}
	}

	/**
	 * 得到自定义的progressDialog
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// Static so it needs only a Context; the dialog is returned unshown, and the caller must
		// show and dismiss it.
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading, null);// 得到加载view
		TextView tipTextView = (TextView) v.findViewById(R.id.tv_info);// 提示文字
		RelativeLayout layout = (RelativeLayout) v
				.findViewById(R.id.rl_loading);

		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		// The parent of rl_loading, not rl_loading itself, becomes the content view, filling the
		// dialog in both directions.
		loadingDialog.setContentView((View) layout.getParent(),
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	protected void showCustomToast(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		// findViewById searches this activity's own layout; when no toast_layout_root is found the
		// root is null and inflate returns the inflated view itself.
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		TextView textView = (TextView) layout.findViewById(R.id.tvForToast);

		textView.setText(msg);

		Toast toast = new Toast(getApplicationContext());
		// Bottom-centred, raised by the pixel value dip2px returns for 55.
		toast.setGravity(Gravity.BOTTOM, 0, DipAndPxChange.dip2px(getApplicationContext(), 55.0F));
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
	protected void showCustomToast(int msgId){
		showCustomToast(res.getString(msgId));
	}
	/**
	 * 通过url获得Bitmap
	 * @param imageView 要赋值的imageView
	 * @param imageUrl 图片地址
	 * @param defaultImageId 默认的图片ID
	 */
	public void setBitmap(ImageView imageView, String imageUrl,int defaultImageId) {
		// The same defaultImageId serves as placeholder while loading and as the image on error;
		// the request goes through the ImageLoader built in NGApp.onCreate with NGBitmapCache,
		// unless setImageLoader replaced it.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				imageView, defaultImageId, defaultImageId);
		app.getImageLoader().get(imageUrl,listener);
	}
}
