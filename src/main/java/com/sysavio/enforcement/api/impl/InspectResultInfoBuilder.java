/*
 * Collects the "sid" strings from an inspection response into an InspectResult. The IDs sit in a
 * second "listObject" array nested inside the top-level "listObject" object.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.InspectResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectResultInfoBuilder extends JSONBuilder<InspectResult>{

	@Override
	public InspectResult build(JSONObject jsonObject) throws JSONException {
		InspectResult inspectResult = new InspectResult();
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		inspectResult.setRequestFlag(requestFlag);
		
		JSONObject jsonResInfo = (JSONObject)jsonObject.get("listObject");
		ArrayList<String>  resultInfo = new ArrayList<String>();
		JSONArray jsonArray = new JSONArray();
		// If the nested array is absent, the empty default array is kept, so an empty, non-null
		// list is set.
		if(jsonResInfo.has("listObject")){
			jsonArray = (JSONArray)jsonResInfo.get("listObject");
		}
		for(int i=0;i<jsonArray.length();i++){
			JSONObject tempInfo = (JSONObject)jsonArray.get(i);
			// Each element must be an object with "sid", or getString throws and no result is
			// returned.
			resultInfo.add(tempInfo.getString("sid"));
		}
		inspectResult.setResultInfo(resultInfo);
		
		return inspectResult;
	}
}
