/*
 * Calls the static EnforcementClient.loginVerify with the execute arguments in the background and
 * returns the UserInfoResult for BaseTask to deliver.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.UserInfoResult;

public class LoginTask extends BaseTask<String, UserInfoResult> {

	private Context mContext;
	
	public LoginTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected UserInfoResult doInBackground(String... params) {
		UserInfoResult result = null;
		try {
			result = EnforcementClient.loginVerify(mContext, params);
		} catch (AppException e) {
			// BaseTask shows the error and cancels, so the listener gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
