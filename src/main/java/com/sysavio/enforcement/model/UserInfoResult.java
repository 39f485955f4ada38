/*
 * Login answer: a success flag, an error text and the User, each false or null until its setter
 * runs.
 */
package com.sysavio.enforcement.model;

/** 登录接口返回结果 */
public class UserInfoResult {
	private boolean requestFlag;
	private String errorMsg;
	private User user;

	public boolean isRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
