/*
 * Calls the static EnforcementClient.inspectFoods with the execute arguments in the background and
 * returns the InspectResult to BaseTask.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.InspectResult;

public class FoodInspectTask extends BaseTask<String, InspectResult> {

	private Context mContext;
	
	public FoodInspectTask(Context context, String loadingMsg, String failMsg) {
		super(context, loadingMsg, failMsg);
		mContext = context;
	}

	@Override
	protected InspectResult doInBackground(String... params) {
		InspectResult result = null;
		try {
			result = EnforcementClient.inspectFoods(mContext, params);
		} catch (AppException e) {
			// Only printed, with no publishProgress, so no error toast or cancel follows; the null
			// result reaches onPostExecute, giving onFailed and the fail toast.
			e.printStackTrace();
		}
		return result;
	}

}
