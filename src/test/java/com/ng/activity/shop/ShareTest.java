/*
 * Drives the share screen and reads back the request it handed to the WeChat SDK stub through
 * WXAPIFactory.getLastReq. share opens a fresh ShareActivity, taps one target, checks that the
 * screen finishes, and returns the newly recorded request. The first test sets up WelcomeActivity
 * before sharing.
 */
package com.ng.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;

import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ng.TestSupport;
import com.ng.activity.WelcomeActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 分享文章到微信朋友圈或好友
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void articleGoesToTimelineOrChat() throws Exception {
		TestSupport.server();
		// 启动时向微信注册应用
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// The moments button maps to the timeline scene, and the chat button maps to the session
		// scene.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, share(R.id.rl_share_pyq).scene);
		SendMessageToWX.Req req = share(R.id.rl_share_wx);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(req.message.mediaObject.webpageUrl.startsWith("http://mp.weixin.qq.com/s?"));
		assertEquals("能购，快乐购物", req.message.title);
		assertEquals("能购，用能量也能购物噢！", req.message.description);
		// 缩略图是 logo（96×96）
		assertEquals(96, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
	}

	@Test
	public void touchOutsideButtonsCloses() {
		ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
		long t = SystemClock.uptimeMillis();
		// A touch at (5, 5), in the window's corner away from the buttons, must finish the
		// activity.
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(a.isFinishing());
	}

	private static SendMessageToWX.Req share(int button) {
		// Keeping the previous request lets assertNotSame prove that the click recorded a new one
		// instead of leaving the old one in place.
		SendMessageToWX.Req before = WXAPIFactory.getLastReq();
		ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
		TestSupport.click(a, button);
		assertTrue(a.isFinishing());
		assertNotSame(before, WXAPIFactory.getLastReq());
		return WXAPIFactory.getLastReq();
	}
}
