/*
 * Finishes the activity only when back is pressed twice within two seconds. The first press shows
 * a hint and posts a main-looper reset of the shared flag.
 */
package com.sysavio.enforcement.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 双击返回键退出
 */
public class DoubleClickExitHelper {

	private final Activity mActivity;
	private boolean isOnKeyBacking;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable onBackTimeRunnable = new Runnable() {
		@Override
		public void run() {
			isOnKeyBacking = false;
		}
	};

	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Returns true for every back key, which consumes it, and false for other keys so the caller
	 * handles them.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (isOnKeyBacking) {
			// Drops the pending reset, so a later reset cannot act after the activity has
			// finished.
			mHandler.removeCallbacks(onBackTimeRunnable);
			mActivity.finish();
		} else {
			isOnKeyBacking = true;
			Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			mHandler.postDelayed(onBackTimeRunnable, 2000);
		}
		return true;
	}
}
