/*
 * Parses a monitoring response into a MonitoringInfoResult. It reads the flag, the error message
 * and a count, then builds one Monitoring per "listObject" element only when the count is
 * positive. Each Monitoring keeps just the serial number as its resource number.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.Monitoring;
import com.sysavio.enforcement.model.MonitoringInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringInfoBuilder extends JSONBuilder<MonitoringInfoResult>{

	@Override
	public MonitoringInfoResult build(JSONObject jsonObject) throws JSONException {
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		MonitoringInfoResult monitoringInfoResult = new MonitoringInfoResult();
		monitoringInfoResult.setRequestFlag(requestFlag);
		
		// getString requires "errMessage" here, unlike the builders that merely skip an empty one.
		String errMessage = jsonObject.getString("errMessage");
		monitoringInfoResult.setErrMsg(errMessage);
		
		// "count" must be present and numeric; it gates the list but does not size it.
		int monitoringCount = jsonObject.getInt("count");
		monitoringInfoResult.setMonitoringCount(monitoringCount);
		
		// For a count of zero or less, listObject is never read and the monitoring list stays
		// unset.
		if(monitoringCount>0){
			JSONArray jsonResInfo = new JSONArray();
			jsonResInfo = (JSONArray)jsonObject.get("listObject");
			List<Monitoring> monitoringList = new ArrayList<Monitoring>();
			// The loop runs over the array's real length, so a count of 3 with 5 elements still
			// yields 5 entries.
			for(int i = 0;i<jsonResInfo.length();i++){
				Monitoring monitoring = new Monitoring();
				JSONObject monitoringInfo = (JSONObject)jsonResInfo.get(i);
				if(monitoringInfo.has("serialnumber")){
					monitoring.setResourceNumber(monitoringInfo.getString("serialnumber"));
				}
				monitoringList.add(monitoring);
			}
			monitoringInfoResult.setMonitoringList(monitoringList);
		}
		
		return monitoringInfoResult;
	}
}
