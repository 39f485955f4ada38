/*
 * Reads and writes strings in the private Constant.PREFERENCES_NAME preferences, and passes empty
 * checks and current-time text on to StringUtils and BaseParm.
 */
package com.sysavio.enforcement.common;

import android.content.Context;

import com.sysavio.enforcement.model.BaseParm;

/**
 * Constant.PREFERENCES_NAME配置文件的读写与时间文本
 */
public class IOUtil {

	/**
	 * Returns "" for a missing key.
	 */
	public static String readString(Context context, String key) {
		return context.getSharedPreferences(Constant.PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void writeString(Context context, String key, String value) {
		// commit writes synchronously before it returns.
		context.getSharedPreferences(Constant.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String currentTimeString() {
		return BaseParm.getTime();
	}
}
