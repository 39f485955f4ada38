/*
 * Creates a new EnforcementClient on each run and calls getAllEnters with the execute arguments,
 * returning the EnterListResult for BaseTask to hand to the listener.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.EnterListResult;

public class GetAllEntersTask extends BaseTask<String, EnterListResult> {

	private Context mContext;
	
	public GetAllEntersTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected EnterListResult doInBackground(String... params) {
		EnterListResult result = null;
		EnforcementClient client = new EnforcementClient();
		try {
			result = client.getAllEnters(mContext, params);
		} catch (AppException e) {
			// BaseTask shows this error and cancels; the listener then gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
