/*
 * Builds the values for a signed request: a Unix time in seconds, a six-character nonce of
 * uppercase letters and digits, and an MD5 signature over the parameters.
 */
package com.sysavio.enforcement.common;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 接口签名参数：时间戳、随机串与签名
 */
public class HttpPostUtil {

	public static String getUnixtime() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String getRandomStr() {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** 参数按名称排序拼接后加密钥，取MD5 */
	public static String getSignature(Map<String, String> params, String secret) {
		StringBuilder sb = new StringBuilder();
		// TreeMap sorts the keys, so {b=2, a=1} with secret s hashes "a=1&b=2&s"; a null value is
		// appended as "null".
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append(secret);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Returns an empty signature if MD5 or UTF-8 is unavailable.
			return "";
		}
	}
}
