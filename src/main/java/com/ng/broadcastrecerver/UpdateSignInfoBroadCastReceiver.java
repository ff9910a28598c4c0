/*
 * Clears the stored "is_sign" flag when a broadcast with action "update_sign" arrives; other
 * actions are ignored.
 */
package com.ng.broadcastrecerver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ng.util.ShareDataUtils;

/**
 * 签到闹钟到时，清除今日已签到标记
 */
public class UpdateSignInfoBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the literal means a null action simply fails the check.
		if ("update_sign".equals(intent.getAction())) {
			ShareDataUtils.setSharedBooleanData(context, "is_sign", false);
		}
	}
}
