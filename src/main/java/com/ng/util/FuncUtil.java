/*
 * Sends the login-state broadcast and formats floats to two decimals.
 */
package com.ng.util;

import android.content.Context;
import android.content.Intent;

import java.text.DecimalFormat;

/**
 * 常用功能
 */
public class FuncUtil {

	/**
	 * 发送广播，通知主界面更新登录状态
	 */
	public static void sendBC(Context context, boolean isLogin) {
		Intent intent = new Intent("update_mainactivity");
		intent.putExtra("isLogin", isLogin);
		context.sendBroadcast(intent);
	}

	/**
	 * 保留两位小数（小于1时没有前导0）
	 */
	public static String subFloat(float f) {
		// For example, 3.456 becomes "3.46" and 0.5 becomes ".50".
		return new DecimalFormat("#.00").format(f);
	}
}
