package com.ng;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ng.model.UserInfo;
import com.ng.util.CrashHandler;

import java.io.File;

public class NGApp extends Application {
	private UserInfo userInfo;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private NGBitmapCache mCache = new NGBitmapCache();
	private String cacheFileRoot = "torvelor/img";
	private File cacheFile;

	@Override
	public void onCreate() {
		super.onCreate();
		// 设置图片缓存文件路径
		cacheFile =new File(getCacheDir(), cacheFileRoot) ; 
		// mkdirs creates the missing parent level too and reports failure by returning false, not
		// by throwing.
		if(!cacheFile.exists()) cacheFile.mkdirs();//如果不存在就建立

		// Runs in Application.onCreate, before any activity starts, so getImageLoader() is
		// non-null by the time activities call it.
		initImageLoader();// 初始化

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());
	}
	/**
	 * @return ImageLoader
	 */
	public ImageLoader getImageLoader() {
		return mImageLoader;
	}
	/**
	 * @param mImageLoader 要设置的 mImageLoader
	 */
	public void setImageLoader(ImageLoader mImageLoader) {
		this.mImageLoader = mImageLoader;
	}
	/**
	 * @return RequestQueue
	 */
	public RequestQueue getQueue() {
		return mQueue;
	}
	/**
	 * @param mQueue 要设置的 mQueue
	 */
	public void setQueue(RequestQueue mQueue) {
		this.mQueue = mQueue;
	}

	/**
	 * 初始化图片加载框架
	 */
	private void initImageLoader(){		
		// The queue and the loader share mCache, so getImageCache() returns the same cache the
		// loader fills.
		mQueue = Volley.newRequestQueue(this.getApplicationContext());//创建请求队列
		setImageLoader(new ImageLoader(mQueue, mCache));
	}
	/**
	 * @return NGBitmapCache
	 */
	public NGBitmapCache getImageCache() {
		return mCache;
	}
	/**
	 * @return UserInfo
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}
	/**
	 * @param userInfo 要设置的 userInfo
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	
}
