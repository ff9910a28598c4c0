/*
 * Reads the external storage root into a shared constant and creates directory trees on demand.
 */
package com.ng.util;

import android.os.Environment;

import com.ng.constant.ConstantValues;

import java.io.File;

/**
 * 文件目录工具
 */
public class FileUtils {

	/**
	 * 取SD卡根目录，存入ConstantValues.TORVELOR_PATH
	 */
	public static String getRootPath() {
		// Code that reads the shared constant depends on this having run first.
		ConstantValues.TORVELOR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		return ConstantValues.TORVELOR_PATH;
	}

	/**
	 * 创建目录（含上级目录）
	 */
	public static void CreateFile(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
}
