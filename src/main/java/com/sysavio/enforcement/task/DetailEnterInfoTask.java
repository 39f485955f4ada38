/*
 * Creates a new EnforcementClient on each run and calls its getDetailEnterInfo with the execute
 * arguments, returning the EnterInfoResult for BaseTask to hand to the listener.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.EnterInfoResult;

public class DetailEnterInfoTask extends BaseTask<String, EnterInfoResult> {

	private Context mContext;
	
	public DetailEnterInfoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected EnterInfoResult doInBackground(String... params) {
		EnterInfoResult result = null;
		EnforcementClient client = new EnforcementClient();
		try {
			result = client.getDetailEnterInfo(mContext, params);
		} catch (AppException e) {
			// BaseTask shows this error and cancels, so the listener gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
