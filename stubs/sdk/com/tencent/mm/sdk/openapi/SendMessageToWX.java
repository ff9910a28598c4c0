// 微信 SDK 的替身：只含本应用调用的成员。
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	/**
	 * 发送到微信的请求
	 */
	public static class Req {
		/** 发给好友（会话） */
		public static final int WXSceneSession = 0;
		/** 发到朋友圈 */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
