/*
 * Checks the shop detail screen and the map screen it leads to. The shops come from the stub
 * server's nearby-list reply, parsed by the app's own JsonUtil, so they match what the list screen
 * would pass. open builds ShopDeTailActivity with a serializable shop extra. next takes the next
 * started intent and checks its target class. The text helpers read a TextView either by id or,
 * when the id is 0, from the given view itself.
 */
package com.ng.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.ng.TestSupport;
import com.ng.constant.ConstantValues;
import com.ng.model.Shop;
import com.ng.stub.NGServer;
import com.ng.util.JsonUtil;
import com.ng.view.CircleFlowIndicator;
import com.ng.view.ViewFlow;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * 商家详情及其入口，商家在地图上
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

	@Test
	public void detailShowsShopAndOpensItsEntries() throws Exception {
		TestSupport.server();
		ShopDeTailActivity a = open("1");
		assertEquals(NGServer.SHOP_NAME, text(a, R.id.tv_title));
		assertEquals(NGServer.SHOP_NAME, text(a, R.id.tv_shop_info));
		TestSupport.waitPicture(((ViewFlow) a.findViewById(R.id.vf_shop_pics)).getSelectedView());
		assertEquals("历下区泉城路188号", text(a, R.id.tv_shop_location));
		WebView desc = (WebView) a.findViewById(R.id.tv_shop_desc);
		// The description is rendered as HTML into a WebView, so the data of the shadow's last
		// loadDataWithBaseURL call is searched.
		assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("百年老字号茶社"));
		// 评论：用户、时间、星级、内容，有回复才显示回复
		ListView lv = (ListView) a.findViewById(R.id.lv_shop_comment);
		assertEquals(2, lv.getAdapter().getCount());
		View c0 = lv.getAdapter().getView(0, null, lv), c1 = lv.getAdapter().getView(1, null, lv);
		assertEquals("用户" + NGServer.USER_ID, text(c0, R.id.tv_username));
		assertEquals("2015-06-01 12:30:00", text(c0, R.id.tv_comment_time));
		assertEquals(5f, ((RatingBar) c0.findViewById(R.id.ratingBar)).getRating(), 0);
		assertEquals("环境很好，茶也不错。", text(c0, R.id.tv_comment_content));
		assertEquals("商家回复：感谢您的光临！", text(c0, R.id.tv_info));
		assertEquals(View.GONE, c1.findViewById(R.id.tv_info).getVisibility());

		TestSupport.click(a, R.id.rl_location);
		Intent map = next(a, ShopLocationActivity.class);
		// The coordinates travel as float extras, so the expected values are float literals
		// compared exactly.
		assertEquals(36.6625f, map.getFloatExtra("latitude", 0), 0);
		assertEquals(117.0215f, map.getFloatExtra("longitude", 0), 0);
		TestSupport.click(a, R.id.rl_publish_commit);
		assertEquals("1", next(a, ShopCommentActivity.class).getStringExtra("shopId"));
		TestSupport.click(a, R.id.iv_grzx);
		// Only the target class of the share entry is checked.
		next(a, ShareActivity.class);
	}

	@Test
	public void detailOpensForShopWithoutPictures() throws Exception {
		TestSupport.server();
		// Empties the picture array in the raw reply before parsing, so the screen must cope with
		// a shop that has no pictures. The pattern stops at the first closing bracket, which works
		// while picture entries contain no bracket of their own.
		String json = reply().replaceAll("\"shopPictures\":\\[[^\\]]*\\]", "\"shopPictures\":[]");
		Shop s = JsonUtil.parseGetShops(json).getShops().get(0);
		assertTrue(s.getShopPictures().isEmpty());
		assertEquals(s.getShopName(), text(open(s), R.id.tv_shop_info));
	}

	@Test
	public void shopOnMapIsCentredWithMarker() throws Exception {
		TestSupport.server();
		ShopDeTailActivity a = open("1");
		TestSupport.click(a, R.id.rl_location);
		// The map screen is built from exactly the intent the detail screen started.
		ShopLocationActivity m = Robolectric.buildActivity(ShopLocationActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals(NGServer.SHOP_NAME, text(m, R.id.tv_shop_name));
		assertEquals("历下区泉城路188号", text(m, R.id.tv_location));
		BaiduMap map = ((MapView) m.findViewById(R.id.bmapView)).getMap();
		// 36.6625 is not exact in binary, so the float extra widened to a double differs slightly,
		// and 1e-4 covers that difference.
		assertEquals(36.6625, map.getCenter().latitude, 1e-4);
		assertEquals(117.0215, map.getCenter().longitude, 1e-4);
		assertEquals(1, map.getMarkers().size());
		// The single marker sits exactly on the map centre.
		assertEquals(map.getCenter().latitude, map.getMarkers().get(0).getPosition().latitude, 0);
	}

	@Test
	public void carouselFlipsOnlyWithSeveralPictures() throws Exception {
		TestSupport.server();
		// 三张图：自动翻页，指示器跟随
		ShopDeTailActivity a = open("1");
		ViewFlow flow = (ViewFlow) a.findViewById(R.id.vf_shop_pics);
		CircleFlowIndicator dots = (CircleFlowIndicator) a.findViewById(R.id.indicator);
		assertEquals(View.VISIBLE, dots.getVisibility());
		int first = (int) ReflectionHelpers.getField(flow, "current");
		// Advancing the main looper clock by 5 seconds must move the private ViewFlow index by
		// exactly one page, and the indicator dot must follow. The indicator also reports three
		// pictures.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(first + 1, (int) ReflectionHelpers.getField(flow, "current"));
		assertEquals(first + 1, (int) ReflectionHelpers.getField(dots, "position"));
		assertEquals(3, (int) ReflectionHelpers.getField(dots, "count"));
		// 一张图：不翻页，无指示器
		a = open("3");
		flow = (ViewFlow) a.findViewById(R.id.vf_shop_pics);
		assertEquals(View.GONE, a.findViewById(R.id.indicator).getVisibility());
		first = (int) ReflectionHelpers.getField(flow, "current");
		// With one picture, the same 5 seconds leave the index unchanged.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(first, (int) ReflectionHelpers.getField(flow, "current"));
	}

	@Test
	public void telephoneOrMobileShownAndCallAsksFirst() throws Exception {
		TestSupport.server();
		// The mobile field shows shop 3's mobile number but shop 1's landline, yet the call dialog
		// for shop 1 below uses its mobile number.
		assertEquals("13905310003", text(open("3"), R.id.tv_shop_mobile));
		ShopDeTailActivity a = open("1");
		assertEquals("0531-86012345", text(a, R.id.tv_shop_mobile));
		// 取消不拨打，确定才拨打商家手机
		TestSupport.click(a, R.id.rl_telephone);
		Dialog d = ShadowDialog.getLatestDialog();
		// A text id of 0 reads the alert text view itself.
		assertEquals(a.getString(R.string.make_phone, "13905310001"), text(d.findViewById(R.id.tv_alert_info), 0));
		d.findViewById(R.id.btn_cancel).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		TestSupport.click(a, R.id.rl_telephone);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13905310001", call.getDataString());
	}

	/** 经应用的解析器取服务器上的商家 */
	static Shop shop(String id) throws Exception {
		// Fetches and parses the reply again on every call, so the result includes comments added
		// since. ShopCommentTest relies on this.
		for (Shop s : JsonUtil.parseGetShops(reply()).getShops()) {
			if (s.getShopId().equals(id)) {
				return s;
			}
		}
		// An unknown id fails the test with the id as the message.
		throw new AssertionError(id);
	}

	/** 附近商家列表的回复 */
	private static String reply() throws Exception {
		// Asks for page 0 with a page size of SHOP_COUNT at the stub's own coordinates, so one
		// page covers SHOP_COUNT shops.
		URL url = new URL(ConstantValues.SERVER + "/shop/list/near?lng=" + NGServer.LNG + "&lat="
				+ NGServer.LAT + "&p=0&s=" + NGServer.SHOP_COUNT);
		// InputStream.readAllBytes needs Java 9 or later.
		return new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static ShopDeTailActivity open(String id) throws Exception {
		return open(shop(id));
	}

	private static ShopDeTailActivity open(Shop shop) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopDeTailActivity.class);
		return Robolectric.buildActivity(ShopDeTailActivity.class, i.putExtra("shop", shop)).setup().get();
	}

	private static Intent next(ShopDeTailActivity a, Class<?> cls) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String text(android.app.Activity a, int id) {
		return text(a.findViewById(id), 0);
	}

	private static String text(View v, int id) {
		// An id of 0 means v is itself the TextView; generated resource ids are never 0, so this
		// marker cannot clash with a real id.
		return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
	}
}
