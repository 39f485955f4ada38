/*
 * Creates a new EnforcementClient on each run and calls getRealVideoByRegno with the execute
 * arguments, returning the VideoListResult for BaseTask to hand to the listener.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.VideoListResult;

public class GetRealVideoByRegnoTask extends BaseTask<String, VideoListResult> {

	private Context mContext;
	
	public GetRealVideoByRegnoTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected VideoListResult doInBackground(String... params) {
		VideoListResult result = null;
		EnforcementClient client = new EnforcementClient();
		try {
			result = client.getRealVideoByRegno(mContext, params);
		} catch (AppException e) {
			// BaseTask shows this error and cancels; the listener then gets onFailed.
			publishProgress(e);
		}
		return result;
	}

}
