/*
 * Base for background calls that report to a TaskListener on the UI thread. onPreExecute can show
 * a progress dialog, and dismissing it by the user cancels the task. Subclasses pass an
 * AppException to publishProgress, which shows it and cancels. A non-null result goes to onSucess,
 * while null gives onFailed and the fail toast. As an Observer, a running task also cancels itself
 * on TaskManager.CANCEL_ALL.
 */
package com.sysavio.enforcement.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sysavio.enforcement.AppException;

import java.util.Observable;
import java.util.Observer;

//AppException为自定义异常类
public abstract class BaseTask<Input, Result> extends AsyncTask<Input, AppException, Result> implements Observer {

	private ProgressDialog mProgressDialog;
	private String mLoadingMsg;
	private String mFailMsg;
	private Context mContext;

	private TaskListener<Result> mListener;
    private boolean isCancelable=true;
    private boolean isShowLoading = true;

	public interface TaskListener<Result> {
		void onSucess(Result result);
		void onFailed();
	}

	public TaskListener<Result> getTaskListener() {
		return mListener;
	}

	public void setTaskListener(TaskListener<Result> listener) {
		mListener = listener;
	}

	public BaseTask(Context context, String loadingMsg, String failMsg) {
		mContext = context;
		mLoadingMsg = loadingMsg;
		mFailMsg = failMsg;
	}

    /**
     * Sets isShowLoading to false, so onPreExecute shows no dialog; it has effect only if called
     * before execute.
     */
    public void setShowLoadingEnable() {
        isShowLoading = false;
    }

	public BaseTask(Context context) {
		this(context, null, null);
	}

	@Override
	protected void onPreExecute() {
        if (isShowLoading) {
            mProgressDialog = ProgressDialog.show(mContext, "信息提示", mLoadingMsg, true, true, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }

            });
        }
	}

	@Override
	protected void onPostExecute(Result result) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
		if (mListener != null) {
			if (result != null) {
				Log.e("ddsfec",result+"-----------------------");
				mListener.onSucess(result);
			} else {
				Log.e("ddsfec",result+"-----------------------");
				mListener.onFailed();
				failMsg();
			}
		}
	}

	protected void failMsg() {
		Toast.makeText(mContext, mFailMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onProgressUpdate(AppException... values) {
		// Only the first exception is shown; cancel(true) then makes AsyncTask call onCancelled
		// instead of onPostExecute, so the listener gets onFailed without the fail toast.
		values[0].makeToast(mContext);
		cancel(true);
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * A task stopped by an error, by the user or by the task manager closes its dialog and tells
	 * its listener that it failed.
	 */
	@Override
	protected void onCancelled() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		if (mListener != null) {
			mListener.onFailed();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
        if (isCancelable) {
            // data must be an Integer for this cast; tasks that are pending or finished are left
            // alone.
            if (TaskManager.CANCEL_ALL == (Integer) data) {
                if (getStatus()==Status.RUNNING) {
                    this.cancel(true);
                }

            }
        }
	}

	@Override
	protected abstract Result doInBackground(Input... params);
}
