/*
 * Pairs a request success flag, false by default, with the returned VersionInfo, which stays null
 * until setVersionInfo is called.
 */
package com.sysavio.enforcement.model;

public class CheckVersionResult {
	// 请求结果
	private boolean requestFlag;
	// 版本信息
	private VersionInfo versionInfo;
	
	public boolean isRequestFlag() {
		return requestFlag;
	}
	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}
	public VersionInfo getVersionInfo() {
		return versionInfo;
	}
	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
}
