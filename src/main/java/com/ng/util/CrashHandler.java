/*
 * Installs one shared handler for uncaught exceptions that prints the stack trace and shows a long
 * toast from a helper thread. It then waits three seconds and passes the exception to whichever
 * handler was the default before init.
 */
package com.ng.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.torvelor.R;

/**
 * 全局未捕获异常处理：提示用户后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = new CrashHandler();
	private Context mContext;
	// 系统原来的异常处理器
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// 重复init时不能把自己当作原处理器，否则递归
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		// 在自带Looper的线程中显示Toast
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(mContext, R.string.crashword, Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();
		// 留几秒显示提示，再交给原处理器
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		// If there was no default handler at init, nothing further happens after the wait.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
