/*
 * Serializable holder for a user's profile, region codes and names, energy balance, login position
 * and login parameters. Apart from accessors, the only logic builds the login parameter map.
 * getLoginInfo creates it on first use from the current mobile number and password, then returns
 * that same map until one of the two setLoginInfo methods replaces it. Serializing the object
 * writes every field, the map included.
 */
package com.ng.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	/**
	 * Fixed version id; changing fields incompatibly makes earlier serialized copies fail to read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String userName;// 昵称
	private String userRealName;// 真实姓名
	private String userMobile;// 手机号
	private String userPassword;
	private String userSex;
	private String userEmail;
	/**
	 * Each region is kept both as a numeric code and as a name; the two are set independently and
	 * nothing here keeps them in step.
	 */
	private int provinceCode;// 省编码
	private String userProvince;// 省名
	private int cityCode;// 市编码
	private String userCity;// 市名
	private int areaCode;// 区编码
	private String userArea;// 区名
	private String userAddress;
	private String userIdcard;
	private String userPhoto;// 头像地址
	private String userPostcode;
	private float userEnergy;// 剩余能量
	private float energyCount;
	private String loginLatitude;
	private String loginLongitude;
	private boolean rememberPassword;// 是否记住密码
	/**
	 * Keyed by "userName" and "userPassword" when built by setLoginInfo(); a map passed to the
	 * other setter is kept as given.
	 */
	private HashMap<String, String> loginInfo;// 登录参数

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getUserProvince() {
		return userProvince;
	}

	public void setUserProvince(String userProvince) {
		this.userProvince = userProvince;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public String getUserCity() {
		return userCity;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public String getUserArea() {
		return userArea;
	}

	public void setUserArea(String userArea) {
		this.userArea = userArea;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public void setUserIdcard(String userIdcard) {
		this.userIdcard = userIdcard;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getUserPostcode() {
		return userPostcode;
	}

	public void setUserPostcode(String userPostcode) {
		this.userPostcode = userPostcode;
	}

	public float getUserEnergy() {
		return userEnergy;
	}

	public void setUserEnergy(float userEnergy) {
		this.userEnergy = userEnergy;
	}

	public void setEnergyCount(float energyCount) {
		this.energyCount = energyCount;
	}

	public void setLoginLatitude(String loginLatitude) {
		this.loginLatitude = loginLatitude;
	}

	public void setLoginLongitude(String loginLongitude) {
		this.loginLongitude = loginLongitude;
	}

	public boolean isRememberPassword() {
		return rememberPassword;
	}

	public void setRememberPassword(boolean rememberPassword) {
		this.rememberPassword = rememberPassword;
	}

	/**
	 * A map built here is not refreshed when the mobile number or password changes later; call
	 * setLoginInfo() again, or pass null to the other setter, to rebuild it from current values.
	 */
	public HashMap<String, String> getLoginInfo() {
		// 未设置过登录参数时用手机号和密码生成
		if (loginInfo == null) {
			setLoginInfo();
		}
		return loginInfo;
	}

	public void setLoginInfo(HashMap<String, String> loginInfo) {
		this.loginInfo = loginInfo;
	}

	/**
	 * 用手机号和密码生成登录参数
	 */
	public void setLoginInfo() {
		// A new map replaces the earlier one, so maps returned before keep their old entries.
		loginInfo = new HashMap<String, String>();
		// The mobile number goes under the "userName" key; a null mobile or password is stored as
		// a null value.
		loginInfo.put("userName", userMobile);
		loginInfo.put("userPassword", userPassword);
	}
}
