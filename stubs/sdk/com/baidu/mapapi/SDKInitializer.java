// 百度地图 SDK 的替身：只含本应用调用的成员。
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化；与真 SDK 一样，须在创建 MapView 之前调用
 */
public class SDKInitializer {
	private static boolean initialized;

	public static void initialize(Context context) {
		initialized = context != null;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
