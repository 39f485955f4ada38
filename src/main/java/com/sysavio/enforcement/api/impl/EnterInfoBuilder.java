/*
 * Parses one enterprise record from a response. The flag and the top-level error message are
 * always read. The "listObject" object is parsed into an Enter only when the flag is true, so
 * callers see no Enter at all on a false flag.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.EnterInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterInfoBuilder extends JSONBuilder<EnterInfoResult>{

	@Override
	public EnterInfoResult build(JSONObject jsonObject) throws JSONException {
		EnterInfoResult enterInfoResult = new EnterInfoResult();
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		enterInfoResult.setRequestFlag(requestFlag);
		// "errMessage" must be present at the top level and be a string, or get or the cast
		// throws; an empty string leaves errMsg unset.
		String	errMessage	=	(String)	jsonObject.get("errMessage");	
		if	(!TextUtils.isEmpty(errMessage))	{	
			enterInfoResult.setErrMsg(errMessage);	
		}
		// With requestFlag false, listObject is never touched, so it may be missing or malformed
		// without error.
		if(requestFlag){
			JSONObject enterInfo = (JSONObject)jsonObject.get("listObject");
			Enter enter = new Enter();
			
			if(enterInfo.has("phone")){
				enter.setPhone(enterInfo.getString("phone"));
			}
			
			if(enterInfo.has("regno")){
				enter.setRegno(enterInfo.getString("regno"));
			}
			
			if(enterInfo.has("enttype")){
				enter.setEnterType(enterInfo.getString("enttype"));
			}
			
			if(enterInfo.has("entname")){
				enter.setEnterName(enterInfo.getString("entname"));
			}
			if(enterInfo.has("addr")){
				enter.setEnterAddr(enterInfo.getString("addr"));
			}
			if(enterInfo.has("fzr")){
				enter.setLegalPerson(enterInfo.getString("fzr"));
			}
			if(enterInfo.has("licno")){
				enter.setLicenseno(enterInfo.getString("licno"));
			}
			// The creation and audit dates fill the two validity-time fields, in that order.
			if(enterInfo.has("createtime")){
				enter.setValidTime1(enterInfo.getString("createtime"));
			}
			if(enterInfo.has("auditdate")){
				enter.setValidTime2(enterInfo.getString("auditdate"));
			}
			if(enterInfo.has("userid")){
				enter.setEmpid(enterInfo.getString("userid"));
			}
			enterInfoResult.setEnter(enter);
		}
		return enterInfoResult;
	}
}
