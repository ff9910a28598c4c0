// 百度地图 SDK 的替身：只含本应用调用的成员。没有底图，只在空白背景上画出标注。
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图视图：以 BaiduMap 的中心为视图中心，按 12 级比例尺画出各标注
 */
public class MapView extends View {
	// 12 级时每度经度的像素数（256 像素的瓦片铺满 360 度）
	private static final double PX_PER_DEGREE = 256 * Math.pow(2, 12) / 360;
	private BaiduMap map;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 真 SDK 未初始化时同样无法创建地图
		if (!SDKInitializer.isInitialized()) {
			throw new IllegalStateException("请先调用 SDKInitializer.initialize(Context)");
		}
		map = new BaiduMap(this);
		setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE4));
		paint.setColor(Color.RED);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LatLng center = map.getCenter();
		float radius = 8 * getResources().getDisplayMetrics().density;
		for (MarkerOptions marker : map.getMarkers()) {
			LatLng p = marker.getPosition();
			float x = (float) (getWidth() / 2 + (p.longitude - center.longitude) * PX_PER_DEGREE);
			float y = (float) (getHeight() / 2 - (p.latitude - center.latitude) * PX_PER_DEGREE);
			canvas.drawCircle(x, y, radius, paint);
		}
	}
}
