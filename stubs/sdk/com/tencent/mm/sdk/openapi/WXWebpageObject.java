// 微信 SDK 的替身：只含本应用调用的成员。
package com.tencent.mm.sdk.openapi;

/**
 * 网页类型的分享内容
 */
public class WXWebpageObject {
	public String webpageUrl;
}
