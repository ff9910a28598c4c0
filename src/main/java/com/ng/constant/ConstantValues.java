package com.ng.constant;

/**
 * 常量
 */
public class ConstantValues {
	/** 服务器地址，可用系统属性 ng.server 设置 */
	public static final String SERVER = System.getProperty("ng.server", "http://203.0.113.10");
	/** 头像服务器地址，可用系统属性 ng.photo.server 设置 */
	public static final String PHOTO_SERVER = System.getProperty("ng.photo.server", "http://203.0.113.1");
	/** 存储根目录，由FileUtils.getRootPath()设置 */
	public static String TORVELOR_PATH;
}
