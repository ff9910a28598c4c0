package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ng.NGApp;
import com.ng.activity.main.MainActivity;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * 从启动器启动，一秒后进入主页面
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void welcomeOpensMainAfterOneSecond() {
		UserInfo saved = new UserInfo();
		saved.setUserId("7");
		Data2File.saveUserInfo2File(saved);
		assertTrue(RuntimeEnvironment.getApplication() instanceof NGApp);

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals("YOUR_WX_APP_ID", WXAPIFactory.getLastAppId());
		// 启动时读出保存的用户
		assertEquals("7", ((UserInfo) ReflectionHelpers.getField(welcome, "userInfo")).getUserId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
