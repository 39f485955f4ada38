/*
 * Fetches an EnterListResult in the background by calling queryEntersByRegno on a new
 * EnforcementClient with the stored context and the task's string arguments.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.EnterListResult;

/**
 * <p>Description : 根据统一组织机构号获取视频信息. 异步任务执行类.</p>
 */
public class VideoByRegnoTask extends BaseTask<String, EnterListResult> {

    private Context mContext;

    public VideoByRegnoTask(Context context, String loadingMessage,
                        String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected EnterListResult doInBackground(String... strings) {

        EnforcementClient client = new EnforcementClient();
        EnterListResult result = null;
        // If the query throws AppException, the exception is published as progress and the null
        // result is returned.
        try {
            result = client.queryEntersByRegno(mContext, strings);
        } catch (AppException e) {
            publishProgress(e);
        }

        return result;
    }
}
