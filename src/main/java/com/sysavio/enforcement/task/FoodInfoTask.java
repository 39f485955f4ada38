/*
 * Calls the static EnforcementClient.getFoodsInfo with the execute arguments in the background and
 * returns the FoodInfoResult to BaseTask.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.FoodInfoResult;

public class FoodInfoTask extends BaseTask<String, FoodInfoResult> {

	private Context mContext;
	
	public FoodInfoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected FoodInfoResult doInBackground(String... params) {
		FoodInfoResult result = null;
		try {
			result = EnforcementClient.getFoodsInfo(mContext, params);
		} catch (AppException e) {
			// BaseTask shows the error and cancels, so the listener gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
