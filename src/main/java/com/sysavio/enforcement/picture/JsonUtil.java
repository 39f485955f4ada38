/*
 * Serializes any object to JSON text with a new Gson on each call.
 */
package com.sysavio.enforcement.picture;

import com.google.gson.Gson;

/**
 * 对象转JSON文本
 */
public class JsonUtil {

	public static String toJsonString(Object object) {
		return new Gson().toJson(object);
	}
}
