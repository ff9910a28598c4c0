// 微信 SDK 的替身：只含本应用调用的成员。
package com.tencent.mm.sdk.openapi;

/**
 * 与微信通信的接口，由 WXAPIFactory 创建
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
