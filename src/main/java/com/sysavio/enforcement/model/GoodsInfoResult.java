/*
 * Carries one Goods object together with a request flag and an error message; the flag reads false
 * until it is set, and the other two read null.
 */
package com.sysavio.enforcement.model;

public class GoodsInfoResult {
	private Goods goods;
	
	private boolean requestFlag;
	private String errMsg;

	public boolean isRequestFlag() {
		return requestFlag;
	}
	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}
	public Goods getGoods() {
		return goods;
	}
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

}
