/*
 * Calls the static EnforcementClient.submitCaterTable in the background, passing the execute
 * arguments unchanged, and returns its SubmitTableResult to BaseTask.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.SubmitTableResult;

public class CaterTableTask extends BaseTask<String, SubmitTableResult> {

	private Context mContext;
	
	public CaterTableTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected SubmitTableResult doInBackground(String... params) {
		SubmitTableResult result = null;
		try {
			result = EnforcementClient.submitCaterTable(mContext, params);
		} catch (AppException e) {
			// BaseTask then shows the error and cancels, so the null result goes to onCancelled.
			publishProgress(e);
		}
		return result;
	}

}
