/*
 * Looks up one notice's details in the background: doInBackground hands its string arguments and
 * the stored context to the static EnforcementClient.getNewsInfoById and returns that result.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.NoticeDetailsInfoResult;

/**
 * <p>Description : 根据ID查询公告详情接口. 异步任务执行类.</p>
 */
public class NoticeDetailTask extends BaseTask<String, NoticeDetailsInfoResult> {

    private Context mContext;

    public NoticeDetailTask(Context context, String loadingMessage,
                             String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected NoticeDetailsInfoResult doInBackground(String... strings) {

        NoticeDetailsInfoResult result = null;
        try {
            result = EnforcementClient.getNewsInfoById(mContext, strings);
        } catch (AppException e) {
            // A failed lookup is not rethrown; the AppException goes to publishProgress and the
            // initial null is returned, so a null result means the call failed.
            publishProgress(e);
        }

        return result;
    }
}
