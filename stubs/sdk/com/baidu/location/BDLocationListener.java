// 百度定位 SDK 的替身：只含本应用调用的成员。
package com.baidu.location;

/**
 * 定位结果回调，在主线程调用；定位失败时 location 为 null
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
