/*
 * Describes an app version with four strings: a version name, a download path, a size and a
 * description. Each is null until set.
 */
package com.sysavio.enforcement.model;

/**
 * 版本信息实体
 */
public class VersionInfo {
	private String versionName; // 版本号
	private String appPath; // 下载地址
	/**
	 * Kept as text, so comparing or adding sizes needs parsing by the caller.
	 */
	private String appSize; // App大小
	private String description; // 描述

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getAppPath() {
		return appPath;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
