/*
 * Holds a special-info lookup's result: a flag, an error text, a single Special object and a list
 * of Special objects. The single object and the list are independent: setSpecial does not add to
 * the list, and setSpecialList does not change special.
 */
package com.sysavio.enforcement.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊信息返回结果
 */
public class SpecialInfoResult {

	private boolean requestFlag; // 获取特殊信息接口返回状态标识
	private String errMsg; // 错误信息
	private Special special; // 被检企业单个特殊信息对象
	/**
	 * Starts empty and is only appended to, so getSpecialList never returns null.
	 */
	private List<Special> specialList = new ArrayList<Special>(); // 被检企业特殊信息list

	public List<Special> getSpecialList() {
		return specialList;
	}

	/**
	 * Adds one item to the end of the list rather than replacing the list; duplicates are kept.
	 */
	public void setSpecialList(Special special) {
		this.specialList.add(special);
	}

	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public Special getSpecial() {
		return special;
	}

	public void setSpecial(Special special) {
		this.special = special;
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
