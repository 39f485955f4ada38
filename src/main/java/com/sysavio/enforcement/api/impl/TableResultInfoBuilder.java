/*
 * Gathers the sid values from the array at listObject.listObject into a SubmitTableResult. The
 * values are read whatever terminalExistFlag holds, so the outer listObject must be a JSON object
 * even when the flag is false.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.SubmitTableResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableResultInfoBuilder extends JSONBuilder<SubmitTableResult>{

	@Override
	public SubmitTableResult build(JSONObject jsonObject) throws JSONException {
		SubmitTableResult result=new SubmitTableResult();
		 boolean jsonResInfo = jsonObject.getBoolean("terminalExistFlag");
		 result.setRequestFlag(jsonResInfo);
		 ArrayList<String> list=new ArrayList<String>();
		 JSONObject params = (JSONObject)jsonObject.get("listObject");
		 JSONArray array=new JSONArray();
		 // Without the inner key the loop runs zero times and an empty list is stored.
		 if(params.has("listObject"))
			 array = (JSONArray)params.get("listObject");
		 for(int i=0;i<array.length();i++)
		 {
			 JSONObject job=(JSONObject)array.get(i);
			 list.add(job.getString("sid"));
		 }
		 result.setResultInfo(list);
		return result;
	}

}
