// 百度地图 SDK 的替身：只含本应用调用的成员，另有 getCenter、getMarkers 供运行时读取。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器：记住中心点和标注，改变后重绘 MapView
 */
public class BaiduMap {
	private MapView mapView;
	// 与真 SDK 的默认中心一致（北京）
	private LatLng center = new LatLng(39.915, 116.404);
	private List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
		mapView.invalidate();
	}

	public void addOverlay(MarkerOptions options) {
		markers.add(options);
		mapView.invalidate();
	}

	public LatLng getCenter() {
		return center;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
