/*
 * Turns JSON response text into the app's model objects (users, orders, shops, energy records) and
 * into simple maps, lists or flags. Each parse method first turns the text into a JSONObject with
 * parseJSONObject, then reads fields through get, which walks slash-separated key paths, and
 * through getArray for nested arrays. Most values are read as text by prefixing the lookup result
 * with an empty string. Numeric fields are parsed only when StringUtil.isStringEmpty reports the
 * text as non-empty, and fall back to zero otherwise. JSON library failures are rethrown as
 * JSonParseException, and since the class keeps only constants, its static methods can be called
 * in any order.
 */
package com.ng.util;

import com.ng.exception.JSonParseException;
import com.ng.model.EnergyDetail;
import com.ng.model.EnergyDetailList;
import com.ng.model.Order;
import com.ng.model.OrderList;
import com.ng.model.Shop;
import com.ng.model.ShopComment;
import com.ng.model.ShopList;
import com.ng.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * json使用方式<br>
 */
public class JsonUtil {
	private static final String TAG = "JSonUtils";
	/**
	 * Numeric orderStatus codes found in order responses; parseGetMyOrders maps each one to an
	 * Order.OrderStatus value.
	 */
	private static final int UN_PAY = 0;
	private static final int PAYED = 1;
	private static final int CHECKED = 2;
	private static final int CANCELED = 3;

	/**
	 * 将字符数组转化为json数组
	 * 
	 * @param strs
	 * @return
	 */
	public static JSONArray Strings2JsonArray(String strs[]) {
		JSONArray array = new JSONArray();
		// Elements are appended in array order, so index i of the result matches strs[i]; a null
		// array throws NullPointerException.
		for (int i = 0; i < strs.length; i++) {
			array.put(strs[i]);
		}
		return array;
	}

	/**
	 * 
	 * @param json
	 * @param path
	 *            key
	 * @return
	 * @throws JSonParseException
	 *             key为路径 如 country/china/jinan
	 */
	public static Object get(JSONObject json, String path)
			throws JSonParseException {
		Object value = null;
		try {
			Pattern p = Pattern.compile("/");
			// For example "user/province/provinceCode" splits into three segments, and every
			// segment except the last must name a nested object.
			String pathString[] = p.split(path);
			JSONObject tJson = json;
			int length = pathString.length;
			for (int i = 0; i < length; i++) {
				// A segment missing from the current object is skipped, and the next segment is
				// looked up in the same object, so get(userObject, "user/province/provinceName")
				// still reaches the name inside userObject. The result stays null when the last
				// segment is not found.
				if (tJson.has(pathString[i])) {
					if (i == pathString.length - 1) {
						value = tJson.get(pathString[i]);
						break;
					} else {
						// This cast throws ClassCastException when the value is not an object; the
						// general catch below then returns null instead of throwing.
						tJson = (JSONObject) tJson.get(pathString[i]);
					}
				}
			}
		} catch (JSONException e) {
			throw new JSonParseException(e);
		} catch (Exception e) {
		}
		return value;
	}

	public static JSONArray getArray(JSONObject json, String path)
			throws JSonParseException, JSONException {
		JSONArray value = null;
		try {
			// Splits at the last slash: "shop/shopPictures" resolves "shop" through get and then
			// reads "shopPictures" as an array. If the prefix resolves to null, the call on tJson
			// throws an unchecked NullPointerException that is not wrapped.
			if (path.lastIndexOf("/") != -1) {
				JSONObject tJson = (JSONObject) get(json,
						path.substring(0, path.lastIndexOf("/")));
				// getJSONArray throws JSONException when the key is absent or not an array, and it
				// surfaces as JSonParseException.
				value = tJson.getJSONArray(path.substring(
						path.lastIndexOf("/") + 1, path.length()));
			} else {
				value = json.getJSONArray(path);
			}
		} catch (JSONException e) {
			throw new JSonParseException(e);
		}
		return value;
	}

	/**
	 * 将字符串解析为jsonObject
	 * 
	 * @param json
	 * @return
	 * @throws JSonParseException
	 * @throws JSONException
	 */
	public static JSONObject parseJSONObject(String json)
			throws JSonParseException, JSONException {

		try {
			// nextValue reads only the first JSON value in the text; the cast needs it to be an
			// object, so a top-level array or literal raises an unchecked ClassCastException.
			JSONTokener jsonParser = new JSONTokener(json);
			return (JSONObject) jsonParser.nextValue();
		} catch (JSONException e) {
			throw new JSonParseException(e);
		}
	}

	/**
	 * 解析validatcode 如果无error则返回验证码
	 * 没有则返回error的内容
	 * 
	 * @param ret
	 * @return
	 */
	public static String parseGetValicode(String ret) throws JSonParseException {
		String str = "";
		try {
			JSONObject responsejs = parseJSONObject(ret);

			// JSONObject.NULL.equals is true both for a JSON null and for a missing key, where get
			// returns null, so only a real error value takes this branch, and its text is returned
			// in place of the code.
			if (!JSONObject.NULL.equals(get(responsejs, "error"))) {
				str = "" + get(responsejs, "error");
			} else {
				str = "" + get(responsejs, "validationcode");
			}

		} catch (JSONException e) {
			throw new JSonParseException(e);
		}

		return str;
	}

	/**
	 * 方法注释：parseregister功能描述：<br>
	 * 参数注释：<br>
	 * 
	 * @param ret
	 * @return<br>
	 * @Exception 异常<br>
	 *            方法注释：注册方法解析 返回boolean值 注册成功返回true 注册失败返回false
	 */
	public static boolean parseRegister(String ret) throws JSonParseException {
		boolean isCorrect = false;

		try {
			JSONObject responsejs = parseJSONObject(ret);
			// Succeeds only when the register value prints exactly as "true", so a boolean true
			// and the string "true" both count; a missing key prints as "null" and gives false.
			isCorrect = ("" + get(responsejs, "register")).equals("true");
		} catch (Exception e) {
			throw new JSonParseException(e);
		}
		return isCorrect;
	}

	/**
	 * 方法注释：parseLogin功能描述::用户登陆解析，删除不需要的信息<br>
	 * 参数注释：<br>
	 * 
	 * @param ret
	 * @return<br>
	 * @Exception 异常<br>
	 */
	public static UserInfo parseLogin(String ret) throws JSonParseException {
		UserInfo info;
		try {
			JSONObject responsejs = parseJSONObject(ret);

			// The user value is written back to text and parsed again, giving a standalone object
			// for the unprefixed lookups below; a missing user key makes toString throw
			// NullPointerException, which the catch wraps.
			JSONObject userjs = parseJSONObject(get(responsejs, "user")
					.toString());
			info = new UserInfo();
			// 得到用户ID
			info.setUserId("" + get(userjs, "userId"));
			info.setUserName("" + get(userjs, "userName"));
			info.setUserRealName("" + get(userjs, "userRealname"));
			info.setUserMobile("" + get(userjs, "userMobile"));
			info.setUserSex("" + get(userjs, "userSex"));
			info.setUserEmail("" + get(userjs, "userEmail"));
			// The province, city and area codes are read from the full response by their full
			// path. Each becomes an int only when its text is non-empty, otherwise 0. A
			// non-numeric value raises NumberFormatException, wrapped like any other exception
			// here.
			info.setProvinceCode(!StringUtil.isStringEmpty("" + get(responsejs, "user/province/provinceCode"))?Integer.valueOf(""+ get(responsejs, "user/province/provinceCode")):0);// 默认为0
			// userjs has no user key, so get skips that first segment and continues from province
			// inside userjs.
			info.setUserProvince("" + get(userjs, "user/province/provinceName"));// 省名
			// Only the first four characters of the city code are kept: "123456" becomes 1234. A
			// code shorter than four characters throws and is wrapped.
			info.setCityCode(!StringUtil.isStringEmpty("" + get(responsejs, "user/city/cityCode"))?Integer.valueOf(("" + get(responsejs, "user/city/cityCode"))
					.substring(0, 4)):0);
			info.setUserCity("" + get(userjs, "user/city/cityName"));// 市名
			info.setAreaCode(!StringUtil.isStringEmpty("" + get(responsejs, "user/area/areaCode"))?Integer.valueOf("" + get(responsejs, "user/area/areaCode")):0);
			info.setUserArea("" + get(responsejs, "user/area/areaName"));// 区名
			info.setUserAddress("" + get(userjs, "userAddress"));
			info.setUserIdcard("" + get(userjs, "userIdcard"));
			info.setUserPhoto("" + get(userjs, "userPhoto"));
			info.setUserPostcode("" + get(userjs, "userPostcode"));
			
			// A negative balance is clamped after parsing: "-3.5" is stored as 0.
			info.setUserEnergy(!StringUtil.isStringEmpty("" + get(userjs, "userEnergy"))?Float.valueOf(""+ get(userjs, "userEnergy")):0);
			if (info.getUserEnergy()<0) {
				info.setUserEnergy(0);
			}
			info.setEnergyCount(!StringUtil.isStringEmpty("" + get(userjs, "energyCount"))?Float.valueOf("" + get(userjs, "energyCount")):0);
			info.setLoginLatitude("" + get(userjs, "loginLatitude"));
			info.setLoginLongitude("" + get(userjs, "loginLongitude"));
		} catch (Exception e) {
			throw new JSonParseException(e);
		}
		return info;

	}

	/**
	 * 解析省
	 * 
	 * @param response
	 * @return
	 * @throws JSonParseException
	 */
	public static ArrayList<HashMap<String, String>> parseProvince(
			String response) throws JSonParseException {

		ArrayList<HashMap<String, String>> provinces = new ArrayList<HashMap<String, String>>();
		try {
			JSONObject responsejs = parseJSONObject(response);
			// Each array element becomes a map with provinceCode and provinceName keys, kept in
			// array order; a missing provinces array raises JSonParseException.
			JSONArray proarray = getArray(responsejs, "provinces");
			for (int i = 0; i < proarray.length(); i++) {
				JSONObject proObj = proarray.getJSONObject(i);
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("provinceCode", "" + get(proObj, "provinceCode"));
				item.put("provinceName", "" + get(proObj, "provinceName"));
				provinces.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
		return provinces;
	}

	/**
	 * Returns a map with "update", a Boolean that is true only when the update value prints as
	 * "true", and "userEnergy", a Float read from user/userEnergy or 0 when empty.
	 */
	public static HashMap<String, Object> parseUpdateOrder(String response)
			throws JSonParseException {
		boolean isSuccess = false;
		HashMap<String, Object> data;
		try {
			JSONObject responsejs = parseJSONObject(response);
			isSuccess = ("" + get(responsejs, "update")).equals("true");

			data = new HashMap<String, Object>();
			data.put("update", isSuccess);

			Float userEnergy = !StringUtil.isStringEmpty("" + get(responsejs, "user/userEnergy"))?Float.valueOf("" + get(responsejs, "user/userEnergy")):0.0f;
			data.put("userEnergy", userEnergy);
		} catch (Exception e) {
			throw new JSonParseException(e);
		}
		return data;
	}
	/**
	 * update user info
	 * 
	 * @param response
	 * @return
	 * @throws JSonParseException
	 */
	public static boolean parseUpdateUserInfo(String response)
			throws JSonParseException {
		boolean isSuccess = false;
		try {
			JSONObject responsejs = parseJSONObject(response);
			// True only when the update value prints exactly as "true"; a missing key gives false.
			isSuccess = ("" + get(responsejs, "update")).equals("true");

		} catch (Exception e) {
			throw new JSonParseException(e);
		}
		return isSuccess;
	}

	/**
	 * Builds an OrderList whose total comes from page/total (0 when empty) and whose orders follow
	 * the order of the orders array, each with its shop and picture URLs. Only JSONException is
	 * caught here, so a NumberFormatException from a malformed number escapes unwrapped.
	 */
	public static OrderList parseGetMyOrders(String response)
			throws JSonParseException {
		OrderList orderList = new OrderList();
		ArrayList<Order> orders = new ArrayList<Order>();
		int total=0;
		try {
			JSONObject responsejs = parseJSONObject(response);
			JSONArray orderArray = getArray(responsejs, "orders");
			if (!StringUtil.isStringEmpty("" + get(responsejs, "page/total"))) {
				total = Integer.valueOf("" + get(responsejs, "page/total"));
			}
			orderList.setTotal(total);
			for (int i = 0; i < orderArray.length(); i++) {
				JSONObject orderObject = orderArray.getJSONObject(i);
				Order order = new Order();
				// 订单id
				order.setOrderId("" + get(orderObject, "orderId"));
				// 订单时间
				order.setOrderTime("" + get(orderObject, "orderTime"));
				order.setOrginalPrice(!StringUtil.isStringEmpty(""+get(orderObject, "orginalPrice"))?Float.valueOf(""+get(orderObject, "orginalPrice")):0.0f);
				order.setDiscountPrice(!StringUtil.isStringEmpty(""+get(orderObject, "discountPrice"))?Float.valueOf(""+get(orderObject, "discountPrice")):0.0f);
				order.setMoneyPay(!StringUtil.isStringEmpty(""+get(orderObject, "moneyPay"))?Float.valueOf(""+get(orderObject, "moneyPay")):0.0f);
				order.setEnergyPay(!StringUtil.isStringEmpty(""+get(orderObject, "energyPay"))?Float.valueOf(""+get(orderObject, "energyPay")):0.0f);
				// 订单状态
				if (!StringUtil.isStringEmpty(""+get(orderObject, "orderStatus"))) {
					// Codes 0 to 3 map to the status constants above; any other code matches no
					// case, so no status is set here.
					switch (Integer.valueOf(""+get(orderObject, "orderStatus"))) {
					case UN_PAY:
						order.setOrderStatus(Order.OrderStatus.NOT_PAY);
						break;
					case CANCELED:
						order.setOrderStatus(Order.OrderStatus.CANCELED);
						break;
					case PAYED:
						order.setOrderStatus(Order.OrderStatus.PAYED);
						break;
					case CHECKED:
						order.setOrderStatus(Order.OrderStatus.CHECKED);
						break;
					default:
						break;
					}
				}
				
				// The shop is rebuilt from the nested shop object of each order, including its
				// province, city and area codes and names.
				Shop shop = new Shop();
				shop.setShopId("" + get(orderObject, "shop/shopId"));
				shop.setShopName("" + get(orderObject, "shop/shopName"));
				shop.setShopTelephone("" + get(orderObject, "shop/shopTelephone"));
				shop.setShopMobile("" + get(orderObject, "shop/shopMobile"));
				shop.setShopLongitude("" + get(orderObject, "shop/shopLongitude"));
				shop.setShopLatitude("" + get(orderObject, "shop/shopLatitude"));
				shop.setShopProvinceCode("" + get(orderObject, "shop/province/provinceCode"));
				shop.setShopCityCode("" + get(orderObject, "shop/city/cityCode"));
				shop.setShopAreaCode("" + get(orderObject, "shop/area/areaCode"));
				shop.setProvinceName("" + get(orderObject, "shop/province/provinceName"));
				shop.setCityName("" + get(orderObject, "shop/city/cityName"));
				shop.setAreaName("" + get(orderObject, "shop/area/areaName"));
				shop.setShopAddress("" + get(orderObject, "shop/shopAddress"));
				shop.setShopDesc("" + get(orderObject, "shop/shopDesc"));
				shop.setShopDiscount(!StringUtil.isStringEmpty(""+get(orderObject, "shop/shopDiscount"))?Float.valueOf(""+get(orderObject, "shop/shopDiscount")):0.0f);
				// 有多个图片的情况 shopPictures的类型为数组
				JSONArray picArray = getArray(orderObject, "shop/shopPictures");
				ArrayList<String> pics = new ArrayList<String>();
				// Each picture element adds its shopPicUrl; a missing shop/shopPictures array
				// stops the whole parse with JSonParseException.
				for (int j = 0; j < picArray.length(); j++) {
					pics.add("" + get(picArray.getJSONObject(j), "shopPicUrl"));
				}
				shop.setShopPictures(pics);
				
				order.setShop(shop);
				orders.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
		orderList.setOrders(orders);
		return orderList;
	}
	/**
	 * 上传头像成功
	 * @param response
	 * @return
	 * @throws JSonParseException
	 */
	public static String parseUploadPic(String response) throws JSonParseException {
		String url = "";
		try {
			JSONObject responsejs = parseJSONObject(response);
			// Returns the upload value as text, or "null" when the key is missing; parse failures
			// reach the caller as JSonParseException from the helpers.
			url = ""+get(responsejs, "upload");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}

	public static Shop parseSimpleShop(String response) throws JSonParseException {
		Shop shop = null;
		try {
			JSONObject responsejs = parseJSONObject(response);
			if (JSONObject.NULL != responsejs) {
				shop = new Shop();
				shop.setShopId("" + get(responsejs, "shop/shopId"));
				shop.setShopName("" + get(responsejs, "shop/shopName"));
				// The discount is scaled by 0.1, so "85" becomes 8.5, while the list parsers store
				// the raw value.
				shop.setShopDiscount(!StringUtil.isStringEmpty("" + get(responsejs, "shop/shopDiscount"))?Float.valueOf(""+get(responsejs, "shop/shopDiscount"))*0.1f:0.0f);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
		return shop;
	}
	/**
	 * 生成订单
	 * @param response
	 * @return
	 * @throws JSonParseException
	 */

	public static Order parseAddOrder(String response) throws JSonParseException {
		Order order = null;
		try {
			JSONObject responsejs = parseJSONObject(response);
			if (JSONObject.NULL != responsejs) {
				order = new Order();
				order.setOrderId("" + get(responsejs, "order/orderId"));
				order.setOrginalPrice(!StringUtil.isStringEmpty("" + get(responsejs, "order/orginalPrice"))?Float.valueOf("" + get(responsejs, "order/orginalPrice")):0.0f);
				order.setDiscountPrice(!StringUtil.isStringEmpty("" + get(responsejs, "order/discountPrice"))?Float.valueOf("" + get(responsejs, "order/discountPrice")):0.0f);
				// The paid amounts are set to 0 instead of being read from the response.
				order.setMoneyPay(0.0f);
				order.setEnergyPay(0.0f);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
		return order;
	}

	/**
	 * 解析热门商户
	 * @param response
	 * @return
	 * @throws JSonParseException
	 */
	public static ShopList parseHotShop(String response) throws JSonParseException {
		int total=0;
		try {
			JSONObject responsejs = parseJSONObject(response);
			ShopList shopList = new ShopList();
			if (!StringUtil.isStringEmpty("" + get(responsejs, "page/total"))) {
				total = Integer.valueOf("" + get(responsejs, "page/total"));
			}
			// 获得数组
			JSONArray shopsArray = getArray(responsejs, "shopshow");

			ArrayList<Shop> shops = new ArrayList<Shop>();
			for (int i = 0; i < shopsArray.length(); i++) {
				JSONObject shopItem = shopsArray.getJSONObject(i);
				Shop shop = new Shop();
				// 商户id
				shop.setShopId("" + get(shopItem, "shopId"));
				// 商户名称
				shop.setShopName("" + get(shopItem, "shopName"));
				// 商户图片
				shop.setShopPic("" + get(shopItem, "shopPic"));
				// The telephone is read from the settle_Way object, while location, address and
				// description come from the nested shop object.
				shop.setShopTelephone("" + get(shopItem, "settle_Way/shopTelephone"));

				// 商户经度 商户纬度
				shop.setShopLongitude("" + get(shopItem, "shop/shopLongitude"));
				shop.setShopLatitude("" + get(shopItem, "shop/shopLatitude"));
				shop.setShopAddress("" + get(shopItem, "shop/shopAddress"));
				// 商户省名 市名 区名
				shop.setProvinceName("" + get(shopItem, "shop/province/provinceName"));
				shop.setCityName("" + get(shopItem, "shop/city/cityName"));
				shop.setAreaName("" + get(shopItem, "shop/area/areaName"));
				shop.setShopMobile("" + get(shopItem, "shop/shopMobile"));
				shop.setShopDesc("" + get(shopItem, "shop/shopDesc"));
				// 有多个图片的情况 shopPictures的类型为数组
				JSONArray picArray = getArray(shopItem, "shop/shopPictures");
				ArrayList<String> pics = new ArrayList<String>();
				for (int j = 0; j < picArray.length(); j++) {
					pics.add("" + get(picArray.getJSONObject(j), "shopPicUrl"));
					// When several pictures have isMain "true", the last one becomes the main
					// picture; when none do, mainPic is not set.
					if ("true".equals(""
							+ get(picArray.getJSONObject(j), "isMain"))) {
						shop.setMainPic(""
								+ get(picArray.getJSONObject(j), "shopPicUrl"));
					}
				}
				shop.setShopPictures(pics);
				shops.add(shop);
			}
			// The total is taken from page/total, so it can differ from the number of shops parsed
			// on this page.
			shopList.setTotal(total);
			shopList.setShops(shops);
			return shopList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
	}
	
	
	
	
	public static EnergyDetailList parseGetPowerList(String response) throws JSonParseException {
		int total=0;
		try {
			JSONObject responsejs = parseJSONObject(response);
			EnergyDetailList list = new EnergyDetailList();
			if (!StringUtil.isStringEmpty("" + get(responsejs, "page/total"))) {
				total = Integer.valueOf("" + get(responsejs, "page/total"));
			}
			list.setTotal(total);
			// 获得数组
			JSONArray detailArray = getArray(responsejs, "energies");
			ArrayList<EnergyDetail> details = new ArrayList<EnergyDetail>();
			for (int i = 0; i < detailArray.length(); i++) {
				EnergyDetail detail = new EnergyDetail();
				// Each energies element becomes one EnergyDetail. The type is energyTypeName
				// inside energyType, and the time comes from createTime.
				detail.setUserEnergyId("" + get(detailArray.getJSONObject(i), "userEnergyId"));
				detail.setUserEnergyType("" + get(detailArray.getJSONObject(i), "energyType/energyTypeName"));
				detail.setUserEnergyDesc("" + get(detailArray.getJSONObject(i), "userEnergyDesc"));
				detail.setUseEnergy(!StringUtil.isStringEmpty("" + get(detailArray.getJSONObject(i), "useEnergy"))?Float.valueOf("" + get(detailArray.getJSONObject(i), "useEnergy")):0.0f);
				detail.setUserEnergyTime("" + get(detailArray.getJSONObject(i), "createTime"));
				details.add(detail);
			}
			list.setDetails(details);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
	}


	/**
	 * 密码取回
	 * 
	 * @param ret
	 * @return
	 * @throws JSonParseException
	 */
	public static ArrayList<String> getPwdBack(String ret) throws JSonParseException {
		String actionInfo = "";
		try {
			JSONObject responsejs = parseJSONObject(ret);
			ArrayList<String> data = new ArrayList<String>();

			// The result holds one element, the error text, on failure, or two, the code and then
			// user/userId, on success, so callers can tell the cases apart by size.
			if (!JSONObject.NULL.equals(get(responsejs, "error"))) {
				actionInfo = "" + get(responsejs, "error");
				data.add(actionInfo);
			} else {
				actionInfo = "" + get(responsejs, "valicode");
				String userId = "" + get(responsejs, "user/userId");
				data.add(actionInfo);
				data.add(userId);
			}
			return data;
		} catch (JSONException e) {
			throw new JSonParseException(e);
		}

	}

	public static Map<String, Object> parseSign(String response) throws JSonParseException {
		boolean isSuccess = false;
		Map<String, Object> map;
		try {
			JSONObject jsonObject = parseJSONObject(response);
			map =  new HashMap<String, Object>();
			isSuccess = ("" + get(jsonObject, "add")).equals("true");

			map.put("isSuccess", isSuccess);
			// On failure the map holds only isSuccess; powerNum, taken from the sign value or 0
			// when empty, is added only on success.
			if (!isSuccess) {
				return map;
			}
			map.put("powerNum", !StringUtil.isStringEmpty("" + get(jsonObject, "sign"))?Float.valueOf("" + get(jsonObject, "sign")):0.0f);
		} catch (JSONException e) {
			throw new JSonParseException(e);
		}
		return map;
	}

	public static ShopList parseGetShops(String response) throws JSonParseException {
		// 总页数默认设置为0
		int total=0;
		try {
			JSONObject responsejs = parseJSONObject(response);
			ShopList shopList = new ShopList();
			if (!StringUtil.isStringEmpty("" + get(responsejs, "page/total"))) {
				total = Integer.valueOf("" + get(responsejs, "page/total"));
			}
			// 获得数组
			JSONArray shopsArray = getArray(responsejs, "shops");
			// 设置数组列表
			ArrayList<Shop> shops = new ArrayList<Shop>();
			for (int i = 0; i < shopsArray.length(); i++) {
				JSONObject shopItem = shopsArray.getJSONObject(i);
				Shop shop = new Shop();
				shop.setShopId("" + get(shopItem, "shopId"));
				shop.setShopName("" + get(shopItem, "shopName"));
				shop.setShopTelephone("" + get(shopItem, "shopTelephone"));
				
				// 商户经度 商户纬度
				shop.setShopLongitude("" + get(shopItem, "shopLongitude"));
				shop.setShopLatitude("" + get(shopItem, "shopLatitude"));
				shop.setShopAddress("" + get(shopItem, "shopAddress"));
				// 商户省名 市名 区名
				shop.setProvinceName("" + get(shopItem, "province/provinceName"));
				shop.setCityName("" + get(shopItem, "city/cityName"));
				shop.setAreaName("" + get(shopItem, "area/areaName"));
				shop.setShopMobile("" + get(shopItem, "shopMobile"));
				// Distance is kept as the response's text, with no numeric parsing.
				shop.setDistance("" + get(shopItem, "distance"));
				shop.setShopDesc("" + get(shopItem, "shopDesc"));
				// An empty discount is stored as 0, as in the other float fields.
				shop.setShopDiscount(!StringUtil.isStringEmpty(""+get(shopItem, "shopDiscount"))?Float.valueOf(""+get(shopItem, "shopDiscount")):0.0f);
				
				// 有多个图片的情况 shopPictures的类型为数组
				JSONArray picArray = getArray(shopItem, "shopPictures");
				ArrayList<String> pics = new ArrayList<String>();
				for (int j = 0; j < picArray.length(); j++) {
					pics.add("" + get(picArray.getJSONObject(j), "shopPicUrl"));
				}
				shop.setShopPictures(pics);
				ArrayList<ShopComment> comments = new ArrayList<>();
				// Comments come from the shopComments array of each shop; a missing array stops
				// the parse with JSonParseException, as a missing shopPictures array does.
				JSONArray commentArray = getArray(shopItem, "shopComments");
				for (int k = 0; k < commentArray.length(); k++) {
					ShopComment comment = new ShopComment();
					comment.setCommentId("" + get(commentArray.getJSONObject(k), "commentId"));
					comment.setUserId("" + get(commentArray.getJSONObject(k), "userId"));
					comment.setShopId("" + get(commentArray.getJSONObject(k), "shopId"));
					// The test is written the other way round from the other float fields but
					// gives the same result: empty text yields 0.
					comment.setCommentStars(StringUtil.isStringEmpty(""+get(commentArray.getJSONObject(k), "commentStars"))?0.0f:Float.valueOf("" + get(commentArray.getJSONObject(k), "commentStars")));
					comment.setCommentContent("" + get(commentArray.getJSONObject(k), "commentContent"));
					comment.setShopReply("" + get(commentArray.getJSONObject(k), "shopReply"));
					comment.setCommentTime("" + get(commentArray.getJSONObject(k), "commentTime"));
					comments.add(comment);
				}
				shop.setComments(comments);
				shops.add(shop);
			}
			shopList.setTotal(total);
			shopList.setShops(shops);
			return shopList;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JSonParseException(e);
		}
	}

}
