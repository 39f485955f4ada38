/*
 * Wraps a food lookup response: a success flag that defaults to false, an error message, and the
 * FoodInfo result, with both references null until their setters run.
 */
package com.sysavio.enforcement.model;

public class FoodInfoResult {
	// 请求结果
	private boolean requestFlag;
	// 错误信息
	private String errMsg;
	// 食品信息
	private FoodInfo food;
	
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public boolean isRequestFlag() {
		return requestFlag;
	}
	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}
	public FoodInfo getFood() {
		return food;
	}
	public void setFood(FoodInfo food) {
		this.food = food;
	}
}
