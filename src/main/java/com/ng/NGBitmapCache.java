/*
 * In-memory bitmap cache for Volley's ImageLoader, limited by total bytes and evicting the least
 * recently used entries first.
 */
package com.ng;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley图片内存缓存
 */
public class NGBitmapCache implements ImageLoader.ImageCache {
	private LruCache<String, Bitmap> mCache;

	public NGBitmapCache() {
		// 最大内存的1/8，按字节计算
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		// The limit and sizeOf both count bytes. For example, a 64 MiB heap gives an 8 MiB limit,
		// and a bitmap 100 rows high with 400 row bytes costs 40000.
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}

	/**
	 * 删除该地址的缓存图片；ImageLoader的键为"#W宽#H高#S缩放类型"+url
	 */
	public void deleteBitmap(String url) {
		// snapshot returns a copy, so removing entries does not disturb this loop. With url
		// "a.png", the key "#W200#H100#S3a.png" is removed because its prefix matches the pattern.
		for (String key : mCache.snapshot().keySet()) {
			if (key.endsWith(url) && key.substring(0, key.length() - url.length()).matches("#W\\d+#H\\d+#S\\d+")) {
				mCache.remove(key);
			}
		}
	}
}
