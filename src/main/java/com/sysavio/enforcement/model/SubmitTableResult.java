/*
 * Holds a table submission's result: a flag read through isOk and a list of message strings that
 * starts out empty.
 */
package com.sysavio.enforcement.model;

import java.util.ArrayList;

/**
 * 提交图表后服务器返回结果
 */
public class SubmitTableResult {
	
	private boolean requestFlag; //提交图表接口返回状态标识
	private ArrayList<String> resultInfo = new ArrayList<String>(); 	//返回结果信息	
	
	public boolean isOk() {
		return requestFlag;
	}
	
	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public ArrayList<String> getResultInfo() {
		return resultInfo;
	}
	
	/**
	 * Swaps in the given list reference whole; a null argument makes getResultInfo return null.
	 */
	public void setResultInfo(ArrayList<String> resultInfo) {
		this.resultInfo = resultInfo;
	}
}
