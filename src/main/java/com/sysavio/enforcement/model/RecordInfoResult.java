/*
 * Collects a record lookup's result: a flag, an error text, one Basic object and a growing list of
 * Aptitude items. isOk and isRequestFlag return the same flag.
 */
package com.sysavio.enforcement.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 备案信息返回结果
 */
public class RecordInfoResult {

	private boolean requestFlag; // 获取备案信息接口返回状态标识
	private String errMsg; // 错误信息
	private Basic basic; // 备案基本信息
	/**
	 * Starts as an empty list and is only appended to, so getListAptitude never returns null.
	 */
	private List<Aptitude> listAptitude = new ArrayList<Aptitude>();// 资质信息

	public List<Aptitude> getListAptitude() {
		return listAptitude;
	}

	/**
	 * Appends to the list instead of replacing it; calling it twice with the same object adds that
	 * object twice.
	 */
	public void setListAptitude(Aptitude aptitude) {
		this.listAptitude.add(aptitude);
	}

	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public Basic getBasic() {
		return basic;
	}

	public void setBasic(Basic basic) {
		this.basic = basic;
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
