/*
 * Builds a list of enterprises from a response whose "listObject" is an array. Each element maps
 * to one Enter using the same keys as the single-record builder, minus the two date fields. Unlike
 * that builder, it reads no error message and parses the array whatever the flag says.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.EnterListResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterListBuilder extends JSONBuilder<EnterListResult>{

	@Override
	public EnterListResult build(JSONObject jsonObject) throws JSONException {
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		EnterListResult enterListResult = new EnterListResult();
		enterListResult.setRequestFlag(requestFlag);
		
		JSONArray jsonResInfo = new JSONArray();
		
		// "listObject" must be a JSON array; an empty array yields an empty, non-null list.
		jsonResInfo = (JSONArray)jsonObject.get("listObject");
		
		ArrayList<Enter> enterList = new ArrayList<Enter>();
		for(int i = 0;i<jsonResInfo.length();i++){
			Enter enter = new Enter();
			// getJSONObject throws if an element is not an object, which aborts the whole build.
			JSONObject enterInfo = jsonResInfo.getJSONObject(i);
			if(enterInfo.has("phone")){
				enter.setPhone(enterInfo.getString("phone"));
			}
			
			if(enterInfo.has("regno")){
				enter.setRegno(enterInfo.getString("regno"));
			}
			
			if(enterInfo.has("enttype")){
				enter.setEnterType(enterInfo.getString("enttype"));
			}
			
			if(enterInfo.has("userid")){
				enter.setEmpid(enterInfo.getString("userid"));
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
			
			// Each element is added even when it had none of the expected keys, so list size
			// always equals array length.
			enterList.add(enter);
		}
		
		enterListResult.setEnterList(enterList);
		return enterListResult;
	}
}
