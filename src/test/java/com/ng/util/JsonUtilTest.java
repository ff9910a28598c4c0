/*
 * Tests JsonUtil's parsing and the province request that the app's screens rely on. The first test
 * sends getAllProvince through HttpUtil to the test server, keeps the callback's response and
 * request code, and parses the province list. The second test feeds hand-written JSON to check how
 * missing keys, negative energy, a missing discount and city codes are read, and which inputs
 * throw JSonParseException.
 */
package com.ng.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ng.TestSupport;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * 省份列表；以及各界面依赖的解析与字符串规则
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	@Test
	public void provincesComeBackAsList() throws Exception {
		TestSupport.server();
		// The anonymous callback cannot assign local variables, so it writes the response and
		// request code into this array.
		final Object[] answer = new Object[2];
		new HttpUtil(RuntimeEnvironment.getApplication(), new HttpCallback() {
			@Override
			public void netError() {
			}

			@Override
			public void onSuccess(String response, int requestCode) {
				answer[0] = response;
				answer[1] = requestCode;
			}

			@Override
			public void onError(String errorMsg, int requestCode) {
			}
		}).getAllProvince();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answer[0] != null;
			}
		});
		// The province request reports request code 104.
		assertEquals(104, answer[1]);
		ArrayList<HashMap<String, String>> list = JsonUtil.parseProvince((String) answer[0]);
		// The server lists six provinces, and index 4 is Shandong, code "370000".
		assertEquals(6, list.size());
		assertEquals("370000", list.get(4).get("provinceCode"));
		assertEquals("山东省", list.get(4).get("provinceName"));
	}

	@Test
	public void missingKeysReadAsNullText() throws Exception {
		// 缺的键读成 "null"
		assertEquals("null", JsonUtil.parseProvince("{\"provinces\":[{\"provinceCode\":1}]}").get(0).get("provinceName"));
		assertEquals("null", JsonUtil.parseUploadPic("{}"));
		// The update flag is true only when present, here given as the string "true".
		assertFalse(JsonUtil.parseUpdateUserInfo("{}"));
		assertTrue(JsonUtil.parseUpdateUserInfo("{\"update\":\"true\"}"));
		// Energy -3 reads as 0, and the missing email counts as empty.
		UserInfo bare = JsonUtil.parseLogin("{\"user\":{\"userId\":5,\"userEnergy\":-3}}");
		assertTrue(StringUtil.isStringEmpty(bare.getUserEmail()));
		assertEquals(0f, bare.getUserEnergy(), 0);
		// 缺折扣的商家折扣为 0，整张列表照常解析
		assertEquals(0f, JsonUtil.parseGetShops("{\"shops\":[{\"shopPictures\":[],\"shopComments\":[]}]}")
				.getShops().get(0).getShopDiscount(), 0);
		// 市编码取前四位
		UserInfo u = JsonUtil.parseLogin("{\"user\":{\"province\":{\"provinceCode\":\"370000\"},\"city\":{\"cityCode\":\"370100\"}}}");
		assertEquals(370000, (int) ReflectionHelpers.getField(u, "provinceCode"));
		// City code "370100" keeps its first four digits, 3701.
		assertEquals(3701, (int) ReflectionHelpers.getField(u, "cityCode"));
		// An empty object, a non-array value and a top-level array all fail.
		for (String bad : new String[] { "{}", "{\"provinces\":1}", "[1]" }) {
			try {
				JsonUtil.parseProvince(bad);
				fail(bad);
			} catch (JSonParseException e) {
				// 没有省份数组即解析失败
			}
		}
		try {
			JsonUtil.parseLogin("{\"error\":\"x\"}");
			fail();
		} catch (JSonParseException e) {
			// 没有 user 即登录失败
		}
	}
}
