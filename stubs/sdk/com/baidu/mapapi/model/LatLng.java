// 百度地图 SDK 的替身：只含本应用调用的成员。
package com.baidu.mapapi.model;

/**
 * 经纬度坐标
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
