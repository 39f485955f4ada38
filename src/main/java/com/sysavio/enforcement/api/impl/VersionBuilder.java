/*
 * Builds a CheckVersionResult whose VersionInfo comes from the listObject object, read only when
 * terminalExistFlag is true; with the flag false, no VersionInfo is set.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.model.CheckVersionResult;
import com.sysavio.enforcement.model.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionBuilder extends JSONBuilder<CheckVersionResult> {

	@Override
	public CheckVersionResult build(JSONObject jsonObject)
			throws JSONException {
		boolean jsonResInfo = jsonObject.getBoolean("terminalExistFlag");
    	CheckVersionResult result = new CheckVersionResult();
    	result.setRequestFlag(jsonResInfo);
    	
    	if (jsonResInfo) {
    		JSONObject params = (JSONObject)jsonObject.get("listObject");
        	
        	VersionInfo enter = new VersionInfo();
        	
        	if(params.has("appPath"))
        		enter.setAppPath(Constant.baseUrl+params.getString("appPath"));
        	if(params.has("APPSIZE"))
        		enter.setAppSize(params.getString("APPSIZE"));
        	if(params.has("DESCRIPTION"))
        		enter.setDescription(params.getString("DESCRIPTION"));
        	if(params.has("VERSIONNAME"))
        		enter.setVersionName(params.getString("VERSIONNAME"));
        	
        	result.setVersionInfo(enter);
		}
    	
		return result;
	}

}
