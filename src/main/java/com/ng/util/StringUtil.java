/*
 * Static string checks; every method except isStringEmpty runs a regex match and needs a non-null
 * argument.
 */
package com.ng.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 是否为空，null、""和"null"都算空
	 */
	public static boolean isStringEmpty(String str) {
		// Whitespace-only strings count as empty, but "null" must match exactly, so " null " is
		// not empty.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	/**
	 * 是否只由数字组成
	 */
	public static boolean isOnlyContainNumber(String str) {
		return Pattern.matches("\\d+", str);
	}

	/**
	 * 是否包含数字
	 */
	public static boolean isContainNumber(String str) {
		return Pattern.compile("\\d").matcher(str).find();
	}

	/**
	 * 是否为邮箱
	 */
	public static boolean isEmail(String str) {
		return Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", str);
	}

	/**
	 * 是否为非负整数（空串也算）
	 */
	public static boolean isNumeric(String str) {
		return Pattern.matches("[0-9]*", str);
	}

	/**
	 * 是否为小数，如 1.5、1.、.5
	 */
	public static boolean isFloat(String str) {
		// A bare integer such as "1" is not accepted.
		return Pattern.matches("\\d+\\.\\d*|\\.\\d+", str);
	}

	/**
	 * 是否为带符号的整数
	 */
	public static boolean isINumeric(String str) {
		return Pattern.matches("[-+]?\\d+", str);
	}
}
