/*
 * Submits data in the background: the string arguments and stored context go to the static
 * EnforcementClient.submitProduceTable, whose SubmitTableResult becomes the task result.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.SubmitTableResult;

/**
 * <p>Description : 提交产品核查记录接口. 异步任务执行类.</p>
 */
public class ProduceTableTask extends BaseTask<String, SubmitTableResult> {

    private Context mContext;

    public ProduceTableTask(Context context, String loadingMessage,
                           String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected SubmitTableResult doInBackground(String... strings) {

        SubmitTableResult result = null;
        try {
            result = EnforcementClient.submitProduceTable(mContext, strings);
        } catch (AppException e) {
            // On AppException nothing is rethrown; the exception is published as progress and null
            // is returned as the result.
            publishProgress(e);
        }

        return result;
    }
}
