/*
 * Builds one custom dialog from a layout and keeps references to its title, text, list and button
 * views. Callers configure it through setters and then call show. Content is either text or a
 * list, and the buttons are either a cancel/confirm pair or a single confirm button. Each setter
 * only changes views, so calls may come in any order.
 */
package com.ng.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvelor.R;

/**
 * 自定义对话框：标题、文字或列表内容、取消/确定按钮或单个确定按钮
 */
public class AlertDialogUtil {
	private Dialog dialog;
	private TextView tv_alert_title, tv_alert_info;
	private ListView lv_alert_dialog;
	private Button btn_cancel, btn_confirm, btn_confirm_only;

	public AlertDialogUtil(Context context) {
		dialog = new Dialog(context);
		// Window features must be requested before the content view is set, so this has to stay
		// ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_difinition);
		tv_alert_title = (TextView) dialog.findViewById(R.id.tv_alert_title);
		tv_alert_info = (TextView) dialog.findViewById(R.id.tv_alert_info);
		lv_alert_dialog = (ListView) dialog.findViewById(R.id.lv_alert_dialog);
		btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
		btn_confirm_only = (Button) dialog.findViewById(R.id.btn_confirm_only);
	}

	/**
	 * 设置标题，0表示不显示标题
	 */
	public void setTitle(int titleId) {
		if (titleId == 0) {
			tv_alert_title.setVisibility(View.GONE);
		} else {
			// A title hidden by an earlier call with 0 stays hidden, since this branch does not
			// make the view visible again.
			tv_alert_title.setText(titleId);
		}
	}

	public void setTitle(String title) {
		tv_alert_title.setText(title);
	}

	/**
	 * 文字内容
	 */
	public void setContent(String content) {
		tv_alert_info.setText(content);
	}

	/**
	 * 列表内容，替换文字内容
	 */
	public void setContent(ListAdapter adapter, OnItemClickListener listener) {
		// Switching to a list hides the text view, so text from setContent(String) no longer
		// shows.
		tv_alert_info.setVisibility(View.GONE);
		lv_alert_dialog.setVisibility(View.VISIBLE);
		lv_alert_dialog.setAdapter(adapter);
		lv_alert_dialog.setOnItemClickListener(listener);
	}

	/**
	 * 只显示一个按钮
	 */
	public void setOnlyConfirmButton() {
		btn_cancel.setVisibility(View.GONE);
		btn_confirm.setVisibility(View.GONE);
		btn_confirm_only.setVisibility(View.VISIBLE);
	}

	public void setCancelClickListener(String text, OnClickListener listener) {
		btn_cancel.setText(text);
		// Clicks only run the listener; nothing here dismisses the dialog, so the listener has to
		// call dismiss itself.
		btn_cancel.setOnClickListener(listener);
	}

	public void setConfirmClickListener(String text, OnClickListener listener) {
		btn_confirm.setText(text);
		btn_confirm.setOnClickListener(listener);
	}

	public void setOnlyConfirmClickListener(String text,
			OnClickListener listener) {
		btn_confirm_only.setText(text);
		btn_confirm_only.setOnClickListener(listener);
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
