/*
 * Carries one bill lookup response: requestFlag reports success, billInfo holds the data and
 * errMsg the message. The flag defaults to false and both references to null.
 */
package com.sysavio.enforcement.model;

public class BillInfoResult {
	// 请求结果
	private boolean requestFlag;
	// 结果信息
	private BillInfo billInfo;
	// 错误信息
	private String errMsg;
	
	public boolean isRequestFlag() {
		return requestFlag;
	}
	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}
	public BillInfo getBillInfo() {
		return billInfo;
	}
	public void setBillInfo(BillInfo billInfo) {
		this.billInfo = billInfo;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
