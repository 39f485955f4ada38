/*
 * Collects the sid strings from a doubly nested listObject array into a SubmitScoresResult, only
 * when terminalExistFlag is true; otherwise the result holds just the flag.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.SubmitScoresResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitScoresBuilder extends JSONBuilder<SubmitScoresResult>{

	@Override
	public SubmitScoresResult build(JSONObject jsonObject) throws JSONException {
		SubmitScoresResult result=new SubmitScoresResult();
		 boolean jsonResInfo= jsonObject.getBoolean("terminalExistFlag");
		 result.setRequestFlag(jsonResInfo);
		 if (jsonResInfo) {
			 JSONObject params = (JSONObject)jsonObject.get("listObject");
			 ArrayList<String> list=new ArrayList<String>();
			 JSONArray array=new JSONArray();
			 // A missing inner listObject leaves the array empty, so the result gets an empty list
			 // rather than no list.
			 if(params.has("listObject"))
				 array = (JSONArray)params.get("listObject");
			 for(int i=0;i<array.length();i++)
			 {
				 JSONObject job=(JSONObject)array.get(i);
				 // Every element must be an object with an sid key, or the cast or getString
				 // throws.
				 list.add(job.getString("sid"));
			 }
			 result.setResultInfo(list);
			 return result;
		 }else
		return result;
	}

}
