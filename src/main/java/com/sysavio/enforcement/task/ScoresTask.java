/*
 * Submits a scores table in the background: EnforcementClient.submitScoresTable receives the
 * stored context and the string arguments, and its SubmitScoresResult is returned.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.SubmitScoresResult;

/**
 * <p>Description : 提交评分表接口. 异步任务执行类.</p>
 */
public class ScoresTask extends BaseTask<String, SubmitScoresResult> {

    private Context mContext;

    public ScoresTask(Context context, String loadingMessage,
                           String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected SubmitScoresResult doInBackground(String... strings) {

        SubmitScoresResult result = null;
        try {
            result = EnforcementClient.submitScoresTable(mContext, strings);
        } catch (AppException e) {
            // An AppException is passed to publishProgress rather than thrown, leaving the
            // returned result null.
            publishProgress(e);
        }

        return result;
    }
}
