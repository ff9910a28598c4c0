package com.ng.callback;

/**
 * 网络请求回调
 */
public interface HttpCallback {
	/** 网络不可用 */
	void netError();

	/** 请求成功 */
	void onSuccess(String response, int requestCode);

	/** 请求失败 */
	void onError(String errorMsg, int requestCode);
}
