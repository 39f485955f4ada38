/*
 * Creates a new EnforcementClient on each run and calls getEnterInfoByRegno with the execute
 * arguments, returning the EnterInfoResult for BaseTask to deliver.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.EnterInfoResult;

public class EnterInfoByRegnoTask extends BaseTask<String, EnterInfoResult> {

	private Context mContext;
	
	public EnterInfoByRegnoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected EnterInfoResult doInBackground(String... params) {
		EnterInfoResult result = null;
		EnforcementClient client = new EnforcementClient();
		try {
			result = client.getEnterInfoByRegno(mContext, params);
		} catch (AppException e) {
			// This leads to BaseTask's error toast and cancel, so the listener gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
