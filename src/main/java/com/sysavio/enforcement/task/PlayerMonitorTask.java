/*
 * Runs EnforcementClient.showPlayerMonitor in the background with the stored context and the
 * task's string arguments, and returns the PlayerMonitorModelResult it yields.
 */
package com.sysavio.enforcement.task;

import android.content.Context;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.api.EnforcementClient;
import com.sysavio.enforcement.model.PlayerMonitorModelResult;

/**
 * <p> 异步类（查询核查检查拍摄详情）
 */
public class PlayerMonitorTask extends BaseTask<String, PlayerMonitorModelResult> {

    /**
     * Kept alongside the context given to the superclass constructor because the background call
     * needs it as its first argument.
     */
    private Context mContext;

    public PlayerMonitorTask(Context context, String loadingMessage,String errorMessage) {
        super(context, loadingMessage, errorMessage);
        mContext = context;
    }

    @Override
    protected PlayerMonitorModelResult doInBackground(String... strings) {
        // Stays null unless showPlayerMonitor returns normally.
        PlayerMonitorModelResult result = null;
        try {
            result = EnforcementClient.showPlayerMonitor(mContext, strings);
        } catch (AppException e) {
            // As in the other tasks, the error is published and the task returns null.
            publishProgress(e);
        }
        return result;
    }
}
