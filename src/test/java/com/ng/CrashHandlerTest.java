package com.ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ng.util.CrashHandler;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * NGApp 装上 CrashHandler，未捕获的异常先提示 crashword，再交给原处理器
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionShowsCrashwordAndIsHandedOn() throws Exception {
		CrashHandler handler = CrashHandler.getInstance();
		Thread.UncaughtExceptionHandler before = ReflectionHelpers.getField(handler, "mDefaultHandler");
		final Throwable[] handedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				handedOn[0] = e;
			}
		});
		try {
			((NGApp) RuntimeEnvironment.getApplication()).onCreate();
			assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
			// 再次 init 不会把自己当作原处理器
			handler.init(RuntimeEnvironment.getApplication());
			RuntimeException crash = new RuntimeException("崩溃");
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					throw crash;
				}
			});
			t.start();
			t.join();
			assertSame(crash, handedOn[0]);
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crashword),
					ShadowToast.getTextOfLatestToast());
		} finally {
			ReflectionHelpers.setField(handler, "mDefaultHandler", before);
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}
}
