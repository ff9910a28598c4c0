// 百度定位 SDK 的替身：只含本应用调用的成员。
// 位置取自系统 LocationManager 的最近位置（先 GPS，后网络），运行时由设备（或 Robolectric 的 ShadowLocationManager）提供。
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端：start 或 requestLocation 后在主线程回调监听器
 */
public class LocationClient {
	private Context context;
	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable locateTask = new Runnable() {

		@Override
		public void run() {
			BDLocation location = locate();
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			// 间隔不小于 1000 毫秒时周期定位
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		requestLocation();
	}

	/**
	 * 请求一次定位；与尚未执行的请求合并为一次回调
	 */
	public int requestLocation() {
		// Always returns 0 in this stub. The Baidu SDK returns other codes, for example when its
		// service is not started.
		handler.removeCallbacks(locateTask);
		handler.post(locateTask);
		return 0;
	}

	public void stop() {
		handler.removeCallbacks(locateTask);
	}

	/**
	 * 取系统最近的位置，没有则返回 null
	 */
	private BDLocation locate() {
		// Uses the system's last known fix rather than a fresh reading, unlike the Baidu SDK,
		// which computes the position itself.
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		if (option.openGps) {
			fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (fix == null) {
			return null;
		}
		String city = null;
		if ("all".equals(option.addrType)) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(
						fix.getLatitude(), fix.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					city = addresses.get(0).getLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new BDLocation(fix.getLatitude(), fix.getLongitude(), city);
	}
}
