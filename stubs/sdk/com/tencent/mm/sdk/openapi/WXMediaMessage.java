// 微信 SDK 的替身：只含本应用调用的成员。
package com.tencent.mm.sdk.openapi;

/**
 * 分享的消息：标题、描述、缩略图和网页内容
 */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
