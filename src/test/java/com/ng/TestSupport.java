package com.ng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.constant.ConstantValues;
import com.ng.model.UserInfo;
import com.ng.util.Data2File;
import com.ng.util.JsonUtil;
import com.ng.stub.NGServer;
import com.torvelor.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 测试公用：进程内启动服务器替身，等待 Volley 的应答
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** 在 surefire 设定的地址上启动（或复位）服务器替身 */
	public static NGServer server() throws Exception {
		NGServer server = NGServer.start(URI.create(ConstantValues.SERVER).getPort());
		server.reset();
		return server;
	}

	/** 以种子用户登录：如 LoginActivity 成功后那样存入 app 与文件 */
	public static UserInfo login() throws Exception {
		UserInfo user = JsonUtil.parseLogin(post("/member/login", "userName=" + NGServer.USER_MOBILE
				+ "&userPassword=" + NGServer.USER_PASSWORD));
		user.setUserPassword(NGServer.USER_PASSWORD);
		user.setLoginInfo();
		Data2File.saveUserInfo2File(user);
		((NGApp) RuntimeEnvironment.getApplication()).setUserInfo(user);
		return user;
	}

	/** 断开网络：HttpUtil 随即回调 netError */
	public static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** 向服务器替身 POST 表单，返回应答 */
	public static String post(String path, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(ConstantValues.SERVER + path).openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** 等待列表（不计头尾）有 n 行 */
	public static void waitRows(final ListView lv, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lv.getAdapter() instanceof HeaderViewListAdapter
						&& ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == n;
			}
		});
	}

	/** 一边处理主线程消息一边等待，最多十秒 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("等待超时");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等待 ShadowToast.reset() 之后的第一条 Toast，返回其文字并复位 */
	public static String toast() throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		TextView tv = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvForToast);
		ShadowToast.reset();
		return tv.getText().toString();
	}

	/** 点击后等待提示（应答可能在 click 的 idle 中就已到达） */
	public static String clickToast(Activity activity, int id) throws Exception {
		ShadowToast.reset();
		click(activity, id);
		return toast();
	}

	/** 等待服务器上的商家图片（320×160）载入；ImageLoader 延后 100 毫秒交付 */
	public static void waitPicture(View v) throws Exception {
		final ImageView pic = (ImageView) v;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return pic.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 320;
			}
		});
	}

	/** 等待界面启动下一个 Activity */
	public static Intent waitStarted(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
