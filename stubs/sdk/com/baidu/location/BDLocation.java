// 百度定位 SDK 的替身：只含本应用调用的成员。
package com.baidu.location;

/**
 * 一次定位结果
 */
public class BDLocation {
	private double latitude;
	private double longitude;
	private String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 所在城市，未要求地址信息或无法解析时为 null
	 */
	public String getCity() {
		return city;
	}
}
