/*
 * Fetches the notice list in the background by passing the string arguments and stored context to
 * the static EnforcementClient.getNewsList and returning its result.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.NoticeInfoResult;

/**
 * <p>Description : 查询公告列表接口. 异步任务执行类.</p>
 */
public class NoticeTask extends BaseTask<String, NoticeInfoResult> {

    private Context mContext;

    public NoticeTask(Context context, String loadingMessage,
                             String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected NoticeInfoResult doInBackground(String... strings) {

        NoticeInfoResult result = null;
        try {
            result = EnforcementClient.getNewsList(mContext, strings);
        } catch (AppException e) {
            // An AppException is handed to publishProgress instead of being thrown, and the method
            // then returns the still-null result.
            publishProgress(e);
        }

        return result;
    }
}
