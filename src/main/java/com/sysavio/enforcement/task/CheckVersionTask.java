/*
 * Calls the static EnforcementClient.checkVersion with the execute arguments in the background and
 * returns the CheckVersionResult for BaseTask to route to the listener.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.CheckVersionResult;

public class CheckVersionTask extends BaseTask<String, CheckVersionResult> {

	/**
	 * Kept here because BaseTask's context field is private and the client call needs one.
	 */
	private Context mContext;
	
	public CheckVersionTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
        mContext = context;
	}

	@Override
	protected CheckVersionResult doInBackground(String... params) {
		CheckVersionResult result = null;
		try {
			result = EnforcementClient.checkVersion(mContext, params);
		} catch (AppException e) {
			publishProgress(e);
		}
		return result;
	}

}
