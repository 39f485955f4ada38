/*
 * Calls the static EnforcementClient.getBillInfo with the execute arguments in the background and
 * returns the BillInfoResult for BaseTask to deliver.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.BillInfoResult;

public class GetBillInfoTask extends BaseTask<String, BillInfoResult> {

	private Context mContext;
	
	public GetBillInfoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected BillInfoResult doInBackground(String... params) {
		BillInfoResult result = null;
		try {
			result = EnforcementClient.getBillInfo(mContext, params);
		} catch (AppException e) {
			// BaseTask shows the error and cancels, so the listener gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
