/*
 * Reads only terminalExistFlag from the nested params object and returns an EnterInfoResult
 * carrying it; a missing params or flag key throws JSONException.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.EnterInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultInfoBuilder extends JSONBuilder<EnterInfoResult> {

	@Override
	public EnterInfoResult build(JSONObject jsonObject) throws JSONException  {
		JSONObject jsonResult =  (JSONObject) jsonObject.get("params");
		
		boolean jsonResInfo = jsonResult.getBoolean("terminalExistFlag");
		EnterInfoResult result = new EnterInfoResult();
    	result.setRequestFlag(jsonResInfo);
    	
		return result;
	}

}
