/*
 * Key-value text pair whose fields are set only by next and read through getters.
 */
package com.sysavio.enforcement.model;

/**
 * 名称与内容一行
 */
public class Bean {
	private String key;
	private String value;

	public static Bean next(String key, String value) {
		Bean bean = new Bean();
		bean.key = key;
		bean.value = value;
		return bean;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
