/*
 * Wraps an enterprise list response. isOk is the only reader of requestFlag, which defaults to
 * false, and getEnterList returns the stored list itself, or null if it was never set.
 */
package com.sysavio.enforcement.model;

import java.util.ArrayList;

public class EnterListResult {
	private boolean requestFlag; // 请求结果
	private ArrayList<Enter> enterList; // 企业信息列表
	private String errMsg;// 错误信息

	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public ArrayList<Enter> getEnterList() {
		return enterList;
	}

	public void setEnterList(ArrayList<Enter> enterList) {
		this.enterList = enterList;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

}
