/*
 * Calls the static EnforcementClient.getGoodsInfo with the execute arguments in the background and
 * returns the GoodsInfoResult for BaseTask to deliver.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.GoodsInfoResult;

public class GetGoodsInfoTask extends BaseTask<String, GoodsInfoResult> {

	private Context mContext;
	
	public GetGoodsInfoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected GoodsInfoResult doInBackground(String... params) {
		GoodsInfoResult result = null;
		try {
			result = EnforcementClient.getGoodsInfo(mContext, params);
		} catch (AppException e) {
			// BaseTask shows the error and cancels, so the listener gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
