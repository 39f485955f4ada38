/*
 * Creates a new EnforcementClient on each run and calls getMonitoringInfo with the execute
 * arguments, returning the MonitoringInfoResult for BaseTask to hand to the listener.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.MonitoringInfoResult;

public class MonitoringInfoTask extends BaseTask<String, MonitoringInfoResult> {

	private Context mContext;
	
	public MonitoringInfoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected MonitoringInfoResult doInBackground(String... params) {
		MonitoringInfoResult result = null;
		EnforcementClient client = new EnforcementClient();
		try {
			result = client.getMonitoringInfo(mContext, params);
		} catch (AppException e) {
			// BaseTask shows this error and cancels; the listener then gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
