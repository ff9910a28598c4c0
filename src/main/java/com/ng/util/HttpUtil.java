/*
 * Wraps a set of server endpoints as single-call methods that build Volley string requests against
 * ConstantValues.SERVER and add them to the application-wide request queue. Each public method
 * first checks connectivity with isNetworkAvailable; when offline it calls httpCallback.netError()
 * and sends nothing. Otherwise it builds a GET or POST request through one of the two private
 * builders, each tagged with a fixed integer request code. Responses and failures come back to the
 * one HttpCallback given to the constructor, with that code attached, so a single callback can
 * tell which call finished.
 */
package com.ng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ng.NGApp;
import com.ng.callback.HttpCallback;
import com.ng.constant.ConstantValues;

import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

	/**
	 * Obtained from the application in the constructor rather than created here, so every HttpUtil
	 * instance shares one queue.
	 */
	private RequestQueue mQueue;
	private NGApp app;
	private Context mContext;
	private HttpCallback httpCallback;

	public HttpUtil(Context context, HttpCallback callback) {
		this.mContext = context;
		this.httpCallback = callback;
		// The application object must be an NGApp; any other Application subclass makes this cast
		// throw ClassCastException.
		app = (NGApp) context.getApplicationContext();
		mQueue = app.getQueue();
	}

	/**
	 * @param params
	 *            参数 Map<String,String>
	 * @param url
	 *            post提交参数的地址
	 * @param requestCode
	 *            请求码
	 * @return StringRequest对象
	 */
	private StringRequest postMethodRequest(final Map<String, String> params,
			String url, final int requestCode) {

		// Logs every POST URL at error level, so it appears even when lower log levels are
		// filtered.
		Log.e("=========url=========", url);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("======返回值", response);
						// requestCode is the fixed code chosen by the public method, for example
						// 102 for login, passed back unchanged.
						httpCallback.onSuccess(response, requestCode);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only the error's string form reaches the callback, so status codes and
						// response bodies from the VolleyError are not passed on.
						httpCallback.onError(error.toString(), requestCode);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			};
		};
		return request;
	}

	/**
	 * @param url
	 *            get提交参数的地址
	 * @param requestCode
	 *            请求码
	 * @return StringRequest对象
	 */
	private StringRequest getMethodRequest(String url, final int requestCode) {
		Log.e("=====url======", url);
		// GET requests carry all their data in the URL, so unlike the POST builder there is no
		// getParams override.
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						httpCallback.onSuccess(response, requestCode);
						Log.e("==========response", response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						httpCallback.onError(error.toString(), requestCode);
					}
				});
		return request;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param ctx
	 * @return true or false
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active, for example in airplane mode, which the null
		// check below turns into false.
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		return (networkinfo != null && networkinfo.isAvailable());
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param tel
	 */
	public void getValicode(String tel) {
		// Each public method follows this pattern: check connectivity, then build and enqueue, or
		// report netError without building a request.
		if (HttpUtil.isNetworkAvailable(mContext)) {
			// The phone number is concatenated straight into the path without URL encoding, so
			// "13800000000" yields ".../member/validation/13800000000".
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/member/validation/" + tel, 100);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * @param tel
	 *            更换手机号码
	 */
	public void changeMobile(String tel) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/member/change/" + tel, 117);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}

	}

	/**
	 * 忘记密码发送验证码请求
	 * 
	 * @param tel
	 */
	public void getPasswordback(String tel) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/member/getpasswordback/" + tel, 114);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * @param params
	 *            提交参数 Map类型的集合
	 */
	public void register(Map<String, String> params) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/member/register", 101);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * @param params
	 *            提交的参数
	 */
	public void login(Map<String, String> params) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/member/login", 102);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 提交个人信息
	 * 
	 * @param params
	 *            提交的参数
	 */
	public void updateUserInfo(Map<String, String> params) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/member/update", 103);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 获取所有省份
	 */
	public void getAllProvince() {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/address/provinces", 104);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 获取我的订单
	 * 
	 * @param userId
	 *            用户ID
	 * @param pageIndex
	 *            当前页码
	 */
	public void getMyOrder(String userId, int pageIndex) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			// The page size is fixed at 5 by "s=5"; for userId "42" and pageIndex 2 the path is
			// "/order/list/user/42?p=2&s=5".
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/order/list/user/" + userId + "?p=" + pageIndex + "&s=5",
					105);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 上传头像
	 * 
	 * @param userId
	 *            用户ID
	 * @param photo
	 *            图片字符串
	 */
	public void uploadPic(String userId, String photo) {
		// The map is filled before the connectivity check, so it is built even when the request is
		// then dropped for lack of network.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("photo", photo);
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/member/upload/photo", 106);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	public void updateOrder(String orderId, float moneyPay, float energyPay) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		// Floats are turned into text by concatenation, so 12.5f becomes "12.5" and 10f becomes
		// "10.0".
		params.put("moneyPay", "" + moneyPay);
		params.put("energyPay", "" + energyPay);
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/order/update", 107);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 获取附近店铺列表
	 * 
	 * @param latitude
	 * @param longitude
	 * @param pageIndex
	 */
	public void getNearByShops(String latitude, String longitude, int pageIndex) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			// The query puts lng before lat, although the method takes latitude first; the strings
			// are inserted unencoded, as given.
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/shop/list/near?lng=" + longitude + "&lat=" + latitude + "&p="
					+ pageIndex + "&s=5", 108);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 获取店铺详情
	 * 
	 * @param shopid
	 *            店铺编码
	 */
	public void getSimpleShop(String shopid) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/shop/" + shopid, 109);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 添加订单
	 * 
	 * @param params
	 */
	public void addOrder(HashMap<String, String> params) {
		// Unlike the other POST methods this one takes a HashMap, so callers holding only a Map
		// must convert before calling.
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/order/add", 110);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 获取热门店铺
	 * 
	 */
	public void getHotShop() {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/shop/list/shows", 111);
			mQueue.add(request);
		} else {
			httpCallback.netError();

		}
	}

	/**
	 * 获取我的能量列表
	 * 
	 * @param userId
	 * @param pageIndex
	 */
	public void getPowerList(String userId, int pageIndex) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			// Paged the same way as getMyOrder, five entries per page, with the page number taken
			// from the caller.
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/member/energy/list/" + userId + "?p=" + pageIndex
					+ "&s=5", 112);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * 添加店铺评论
	 * 
	 */
	public void addComment(Map<String, String> params) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			StringRequest request = postMethodRequest(params, ConstantValues.SERVER
					+ "/shop/comment/add", 113);
			mQueue.add(request);
		} else {
			httpCallback.netError();

		}
	}

	/**
	 * @param userId
	 *            签到
	 */
	public void signIn(String userId) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			// Passes null instead of a parameter map; the user id travels only in the URL path of
			// this POST.
			StringRequest request = postMethodRequest(null, ConstantValues.SERVER
					+ "/member/sign/" + userId, 115);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}

	/**
	 * @param userId
	 *            获取用户信息
	 */
	public void getUserInfo(String userId) {
		if (HttpUtil.isNetworkAvailable(mContext)) {
			// Uses code 116, which differs from the code for updateUserInfo (103), so the callback
			// can separate reading user info from updating it.
			StringRequest request = getMethodRequest(ConstantValues.SERVER
					+ "/member/" + userId, 116);
			mQueue.add(request);
		} else {
			httpCallback.netError();
		}
	}
}
