package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ng.NGApp;
import com.ng.TestSupport;
import com.ng.activity.login.LoginActivity;
import com.ng.activity.main.MainActivity;
import com.ng.activity.power.PowerActivity;
import com.ng.activity.shop.NearByShopActivity;
import com.ng.activity.srcode.SRCodeActivity;
import com.ng.activity.user.UserActivity;
import com.ng.stub.NGServer;
import com.ng.util.FuncUtil;
import com.ng.view.CircleFlowIndicator;
import com.ng.view.ViewFlow;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 主页面的热门商家轮播与四个入口
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void hotShopsFillCarouselAndEntriesFollowLogin() throws Exception {
		TestSupport.server();
		// onCreate 与 onResume 各请求一次热门商家，两次应答都到后再看轮播
		final int[] answers = new int[1];
		((NGApp) RuntimeEnvironment.getApplication()).getQueue().addRequestFinishedListener(
				new RequestQueue.RequestFinishedListener<Object>() {
					@Override
					public void onRequestFinished(Request<Object> request) {
						answers[0] += request.getUrl().endsWith("/shop/list/shows") ? 1 : 0;
					}
				});
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewFlow flow = (ViewFlow) main.findViewById(R.id.ml_shop_pics);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answers[0] == 2;
			}
		});
		CircleFlowIndicator dots = (CircleFlowIndicator) main.findViewById(R.id.iv_viewpager_bar);
		assertEquals(NGServer.HOT_SHOP_COUNT, (int) ReflectionHelpers.getField(dots, "count"));
		// 定时器每五秒翻到下一张
		int first = (int) ReflectionHelpers.getField(flow, "current");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(first + 1, (int) ReflectionHelpers.getField(flow, "current"));
		// 图片从服务器载入
		TestSupport.waitPicture(flow.getSelectedView());

		// 未登录：个人中心、扫码、能量中心都去登录页，附近商家直接打开
		TextView info = (TextView) main.findViewById(R.id.tv_person_center_info);
		assertEquals(main.getString(R.string.grzx_info), info.getText().toString());
		assertStarts(main, R.id.ll_person_center, LoginActivity.class);
		assertStarts(main, R.id.ll_sr_code, LoginActivity.class);
		assertStarts(main, R.id.ll_power, LoginActivity.class);
		assertStarts(main, R.id.ll_near_shop, NearByShopActivity.class);

		// 登录广播切换个人中心文字并放开入口
		FuncUtil.sendBC(main, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.getString(R.string.logined), info.getText().toString());
		assertStarts(main, R.id.ll_person_center, UserActivity.class);
		assertStarts(main, R.id.ll_sr_code, SRCodeActivity.class);
		assertStarts(main, R.id.ll_power, PowerActivity.class);

		// 返回键只退到后台
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNotEquals(true, main.isFinishing());
	}

	private static void assertStarts(MainActivity main, int id, Class<?> cls) {
		TestSupport.click(main, id);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}
}
