/*
 * Null-or-empty checks on text and on its comma-separated items.
 */
package com.sysavio.enforcement.common;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 以逗号分隔的各项中是否有空项 */
	public static boolean hasNull(String str) {
		if (isEmpty(str)) {
			return true;
		}
		// The -1 limit keeps trailing empty items, so "a," counts as having one.
		for (String item : str.split(",", -1)) {
			if (item.trim().length() == 0) {
				return true;
			}
		}
		return false;
	}
}
