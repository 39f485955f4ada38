/*
 * Fetches a RecordInfoResult in the background by calling getRecordInfoByRegno on a new
 * EnforcementClient with the stored context and the task's string arguments.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.RecordInfoResult;

/**
 * <p>Description : 根据统一组织机构号获取备案信息. 异步任务执行类.</p>
 */
public class RecordTableTask extends BaseTask<String, RecordInfoResult> {

    private Context mContext;

    public RecordTableTask(Context context, String loadingMessage,
                            String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected RecordInfoResult doInBackground(String... strings) {

        // A fresh client is created on each run, unlike the static client calls used by NoticeTask
        // and ScoresTask.
        EnforcementClient client = new EnforcementClient();
        RecordInfoResult result = null;
        try {
            result = client.getRecordInfoByRegno(mContext, strings);
        } catch (AppException e) {
            // Errors are published as progress and null is returned.
            publishProgress(e);
        }

        return result;
    }
}
