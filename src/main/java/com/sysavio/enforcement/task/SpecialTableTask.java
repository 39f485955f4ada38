/*
 * Fetches a SpecialInfoResult in the background by calling getSpecialInfoByRegno on a newly
 * created EnforcementClient with the stored context and string arguments.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.SpecialInfoResult;

/**
 * <p>Description : 根据统一组织机构号获取特检信息. 异步任务执行类.</p>
 */
public class SpecialTableTask extends BaseTask<String, SpecialInfoResult> {

    private Context mContext;

    public SpecialTableTask(Context context, String loadingMessage,
                            String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected SpecialInfoResult doInBackground(String... strings) {

        // The client is a per-run instance; nothing is kept between executions.
        EnforcementClient client = new EnforcementClient();
        SpecialInfoResult result = null;
        try {
            result = client.getSpecialInfoByRegno(mContext, strings);
        } catch (AppException e) {
            // A caught AppException goes to publishProgress and the task yields null.
            publishProgress(e);
        }

        return result;
    }
}
