/*
 * Stores one UserInfo with Java object serialization in a fixed file under external storage.
 * Reading returns null both when the file is missing and on any failure; saving creates the
 * directory first and only prints errors.
 */
package com.ng.util;

import android.os.Environment;

import com.ng.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用户信息保存到文件
 */
public class Data2File {

	// 不依赖TORVELOR_PATH，启动时getRootPath之前也能读
	private static File getFile() {
		return new File(Environment.getExternalStorageDirectory(), "torvelor/userinfo.dat");
	}

	/**
	 * 读取保存的用户信息，没有则返回null
	 */
	public static UserInfo getUserInfoFromFile() {
		File file = getFile();
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				// The cast needs the file to hold a UserInfo written with a compatible class
				// version; anything else ends in the catch and returns null.
				return (UserInfo) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存用户信息
	 */
	public static void saveUserInfo2File(UserInfo userInfo) {
		File file = getFile();
		file.getParentFile().mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(userInfo);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
