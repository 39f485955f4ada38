/*
 * Converts a parsed JSON response into a PlayerMonitorModelResult holding a request flag, an error
 * message, a count and a list of PlayerMonitorModel entries built from listObject. The top-level
 * keys terminalExistFlag, errMessage and count must all exist, because their getters throw
 * JSONException otherwise. Each entry field is copied only when its key is present.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.PlayerMonitorModel;
import com.sysavio.enforcement.model.PlayerMonitorModelResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerMonitorBuilder extends JSONBuilder<PlayerMonitorModelResult> {

	@Override
	public PlayerMonitorModelResult build(JSONObject jsonObject)
			throws JSONException {
		 boolean jsonResInfo = jsonObject.getBoolean("terminalExistFlag");
		 	PlayerMonitorModelResult result = new PlayerMonitorModelResult();
	    	result.setRequestFlag(jsonResInfo);
	    	
	    	String errMessage = jsonObject.getString("errMessage");
	    	result.setErrMessage(errMessage);
	    	
	    	// count alone decides whether a result is returned; it is never compared with the
	    	// actual length of listObject.
	    	int count = jsonObject.getInt("count");
	    	result.setMonitoringCount(count);
	    	
	    	// When count is zero or negative the method returns null, although the flag and
	    	// message were already set on a result object, so callers must handle a null return.
	    	if (count>0) {
	    		JSONArray listObj = new JSONArray();
	    		
	    		// When count is positive, listObject must exist and hold a JSONArray; otherwise
	    		// get throws JSONException or the cast throws ClassCastException.
	    		listObj = (JSONArray) jsonObject.get("listObject");
	    		List<PlayerMonitorModel> list = new ArrayList<>();
	    		
	    		for(int i = 0 ; i<listObj.length();i++) {
	    			PlayerMonitorModel testModel = new PlayerMonitorModel();
	    			// Every element must be a JSON object; one non-object element makes the cast
	    			// throw and aborts the whole build.
	    			JSONObject testModelInfo = (JSONObject) listObj.get(i);
	    			if (testModelInfo.has("buytime")) {
	    				testModel.setBuytime(testModelInfo.getString("buytime"));
	    			}
	    		 	// entname and regno are read only inside this branch, so an entry without
	    		 	// createtime keeps them unset even when those keys are present.
	    		 	if (testModelInfo.has("createtime")) {
	    		 		testModel.setCreatetime(testModelInfo.getString("createtime"));
	    		 		
	    		 		if (testModelInfo.has("entname")) {
	        		 		testModel.setEntName(testModelInfo.getString("entname"));
	        		 	}
	    		 		
	    				if (testModelInfo.has("regno")) {
	        		 		testModel.setRegno(testModelInfo.getString("regno"));
	        		 	}
	    			}
				 	if (testModelInfo.has("ipaddress")) {
				 		testModel.setIpaddress(testModelInfo.getString("ipaddress"));
				 	}
				 	if (testModelInfo.has("ipoutaddress")) {
				 		testModel.setIpoutaddress(testModelInfo.getString("ipoutaddress"));
				 	}
				 	if (testModelInfo.has("addr")) {
				 		testModel.setAddr(testModelInfo.getString("addr"));
				 	}
				 	if (testModelInfo.has("serialnumber")) {
				 		testModel.setSerialnumber(testModelInfo.getString("serialnumber"));
				 	}
				 	list.add(testModel);
	    		}
	    		
	    		result.setMonitoringList(list);
	    		return result;
	    	}else {
	    		return null;
	    	}
	     
	}

}
