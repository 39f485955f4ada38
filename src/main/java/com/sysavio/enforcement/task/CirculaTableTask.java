/*
 * Calls the static EnforcementClient.submitCirculationTable in the background with the execute
 * arguments and returns the SubmitTableResult, which BaseTask passes on when non-null.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.SubmitTableResult;

public class CirculaTableTask extends BaseTask<String, SubmitTableResult> {

	private Context mContext;
	
	public CirculaTableTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected SubmitTableResult doInBackground(String... params) {
		SubmitTableResult result = null;
		try {
			result = EnforcementClient.submitCirculationTable(mContext, params);
		} catch (AppException e) {
			// This triggers BaseTask's error toast and cancel; null is returned.
			publishProgress(e);
		}
		return result;
	}

}
