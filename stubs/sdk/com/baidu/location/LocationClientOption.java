// 百度定位 SDK 的替身：只含本应用调用的成员。
package com.baidu.location;

/**
 * 定位参数
 */
public class LocationClientOption {
	boolean openGps;
	boolean disableCache;
	int poiNumber;
	String addrType;
	int scanSpan;

	/** 是否使用 GPS 定位 */
	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * Stored but never read in this stub, whereas the Baidu SDK applies it.
	 */
	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	/** "all" 时结果带地址信息（城市） */
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	/** 定位间隔（毫秒），小于 1000 时只定位一次 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
