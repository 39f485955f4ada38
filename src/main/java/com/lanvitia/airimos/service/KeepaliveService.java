/*
 * A bound service that sends a periodic heartbeat once a client calls start(). One Runnable on a
 * Handler checks InfoManager.isLogin(). When logged in it asks ServiceManager.keepalive to send a
 * heartbeat, passing this service as the listener; otherwise it retries every 2 s.
 * onKeepaliveResult closes the loop: it re-posts the Runnable after 10 s, or stops the cycle after
 * too many consecutive failures. start, the Runnable and the result handler share mbStart,
 * mFailedTimes and mCallback.
 */
package com.lanvitia.airimos.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lanvitia.airimos.manager.InfoManager;
import com.lanvitia.airimos.manager.ServiceManager;

public class KeepaliveService extends Service implements com.lanvitia.airimos.listener.OnKeepaliveListener {
	static private final String TAG = "KeepaliveService";
	static private final int KEEP_LIVE_DELAY = 10*1000;
	/**
	 * The check is "greater than", so three consecutive failures still reschedule and the fourth
	 * one (4 > 3) stops the heartbeat.
	 */
	static private final int KEEP_LIVE_FAILURE_MAX_NUM = 3;
	
	public interface OnKeepaliveListener {
		public void onKeepaliveFailed();
	}
	
	private KeepaliveBinder mBinder = new KeepaliveBinder();
	private OnKeepaliveListener mCallback = null;
	private int mFailedTimes = 0;
	/**
	 * Guards start() so a second call while running does not post a second Runnable; cleared on
	 * destroy or after the failure limit.
	 */
	private boolean mbStart = false;
	
	public KeepaliveService() {}
	
	@Override
	public int onStartCommand(Intent intent,int flags, int startId){
		Log.d(TAG, "Service onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		mbStart = false;
		// Removes a pending heartbeat or login retry so nothing queued on the Handler runs after
		// the service is gone.
		mHandler.removeCallbacks(mKeepaliveRun);
		Log.d(TAG, "Keepalive service destroy");
		super.onDestroy();
	}
	
	public class KeepaliveBinder extends Binder {
		public KeepaliveService getService() {
			return KeepaliveService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * While already running, the call is ignored entirely, including the new callback; the first
	 * heartbeat is posted at once, not after the delay.
	 */
	public void start(OnKeepaliveListener cb) {
		if(!mbStart) {
			mCallback = cb;
			mHandler.post(mKeepaliveRun);
			mbStart = true;
		}		
	}
	

	private Runnable mKeepaliveRun = new Runnable() {
		@Override
		public void run() {			
			if(InfoManager.isLogin()) {
				ServiceManager.keepalive(KeepaliveService.this);
			} else {
				Log.d(TAG, "not login,delay");
				// No heartbeat is sent until login succeeds, and the failure counter is untouched
				// while waiting.
				mHandler.postDelayed(this, 2000);
			}			
		}
	};
	
	@Override
	public void onKeepaliveResult(long errorCode, String errorDesc) {
		if(0 == errorCode) {
			// Success resets the counter, so only an unbroken run of failures can reach the limit.
			mFailedTimes = 0;
		} else {
			++mFailedTimes;
			Log.d(TAG, String.format("Lost %d times heartbeat", mFailedTimes));
		}
		
		if(mFailedTimes > KEEP_LIVE_FAILURE_MAX_NUM) {
			InfoManager.clear();
			if(null != mCallback) {
				Log.w(TAG, "Keepalive failed!!!");
				mCallback.onKeepaliveFailed();
			}
			
			mbStart = false;
			mFailedTimes = 0;
			// With mbStart false and the counter zero, a later start() begins a fresh cycle.
			mHandler.removeCallbacks(mKeepaliveRun);
		} else {
			mHandler.postDelayed(mKeepaliveRun, KEEP_LIVE_DELAY);
		}
	}
	
	/**************************************************************
	 * The handler
	 */
	private Handler mHandler = new Handler();
}
