/*
 * Wraps one enterprise lookup response. isOk and isRequestFlag both read the same requestFlag,
 * which is false by default, while enter and errMsg stay null until set.
 */
package com.sysavio.enforcement.model;

public class EnterInfoResult {
	private boolean requestFlag; // 请求结果
	private Enter enter; // 企业信息
	private String errMsg;// 错误信息

	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public Enter getEnter() {
		return enter;
	}

	public void setEnter(Enter enter) {
		this.enter = enter;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public boolean isRequestFlag() {
		return requestFlag;
	}

}
