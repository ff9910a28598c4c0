// 微信 SDK 的替身：只含本应用调用的成员，另有 getLastAppId、getLastReq 供运行时读取。
// 不连接微信：registerApp 与 sendReq 只记日志并保存最后一次收到的内容；sendReq 只受理已注册的 appId。
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
	private static final String TAG = "WXAPI";
	private static String lastAppId;
	private static SendMessageToWX.Req lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, final String appId,
			boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				lastAppId = id;
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				// 不受理未经 registerApp 注册的 appId
				if (!appId.equals(lastAppId)) {
					Log.w(TAG, "sendReq 未注册的 appId=" + appId);
					return false;
				}
				Log.i(TAG, "sendReq appId=" + appId + " transaction=" + req.transaction
						+ " scene=" + req.scene + " title=" + req.message.title
						+ " description=" + req.message.description
						+ " url=" + req.message.mediaObject.webpageUrl);
				lastReq = req;
				return true;
			}
		};
	}

	/** 最后一次 registerApp 的 appId */
	public static String getLastAppId() {
		return lastAppId;
	}

	/** 最后一次 sendReq 的请求 */
	public static SendMessageToWX.Req getLastReq() {
		return lastReq;
	}
}
