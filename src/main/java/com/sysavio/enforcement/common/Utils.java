/*
 * Reads the app's version code and the phone's device ID and line number, and keeps strings in the
 * private "update" preferences. Each lookup turns an exception or a null into 0 or "".
 */
package com.sysavio.enforcement.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 版本、设备信息与"update"配置文件的读写
 */
public class Utils {

	private static final String PREFS = "update";

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String read(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void write(Context context, String key, String value) {
		// commit blocks until the value is written.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getDeviceIMEI(Context context) {
		try {
			// getDeviceId throws SecurityException without phone-state permission; it is caught
			// here and "" is returned.
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDevicePhone(Context context) {
		try {
			String phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return phone == null ? "" : phone;
		} catch (Exception e) {
			return "";
		}
	}
}
