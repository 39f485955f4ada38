/*
 * Shows two kinds of video on one layout: a recorded clip played from its URL in a VideoView when
 * a Video extra is present, and a live monitor feed drawn by a Player onto a SurfaceView. The live
 * path runs in order. onCreate first binds the player to the surface holder and logs in through
 * MonitorUtils with the activity as OnLoginListener. A zero result in onLoginResult then fetches
 * the monitoring list for the Enter extra's empid, and the first entry's resource number starts
 * live play. onDestroy stops that play, and SurfaceCallback keeps the player's display size in
 * step with the surface.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.MonitorUtils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.MonitoringInfoResult;
import com.sysavio.enforcement.model.Video;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.MonitoringInfoTask;
import com.sysavio.enforcement.task.TaskManager;
import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.listener.OnLoginListener;

/**
 * 视频播放
 */
public class VideoPlayActivity extends Activity implements View.OnClickListener,OnLoginListener {

	private static final String TAG = "VideoPlayActivity";
	/**
	 * 标题-前进-后退按钮
	 */
	private ImageView backBtn, mainBtn;	
	private Intent intent;
	private VideoView mVideoView;
	private SurfaceView mSurfaceView;
	/**
	 * Created once in onCreate and bound to the surface holder before any live play starts; the
	 * live start and stop calls all act on this one instance.
	 */
	private Player mPlayer;
	private Enter enter;
	private Video video;
	
	/**
	 * Resource number of the first monitoring entry; it stays null until a lookup succeeds.
	 */
	private String resource;

	public static EditText mEditText=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_paly_layout);
		// Without an Enter extra the login still runs, but no monitoring lookup follows it.
		enter = (Enter) getIntent().getSerializableExtra("enter");
		// A recorded video, when one is given, plays from its address.
		video = (Video) getIntent().getSerializableExtra("video");
		if (video != null) {
			mVideoView = (VideoView) findViewById(R.id.video_view);
			mVideoView.setVideoPath(video.getVideoUrl());
			mVideoView.start();
		}
		initTitle();
		mSurfaceView = (SurfaceView)findViewById(R.id.surface_view);   
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());  
        
        mPlayer = new Player();   
        mPlayer.AVInitialize(mSurfaceView.getHolder()); 
        MonitorUtils.login(this);
	}

	@Override
	public void onLoginResult( long resultCode, String error) {
		// Any nonzero result code only shows a failure toast, and no retry is made.
		if(resultCode == 0){
			if(enter != null){
				getMonitoringInfo(enter.getEmpid());
			}
			String id = enter != null ? enter.getEmpid() : null;
			System.out.println("---企业用户id---"+id);
		}else{
			Toast.makeText(this, "监控加载失败！", Toast.LENGTH_LONG).show();
			
		}
	}

	//获取监控资源编码
	private void getMonitoringInfo(String userid) {
		String loadingMsg = "获取企业监控信息";
		String failMsg = "获取企业监控信息失败";
		MonitoringInfoTask mTask = new MonitoringInfoTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<MonitoringInfoResult>() {
			@Override
			public void onSucess(MonitoringInfoResult result) {
				if(result.isRequestFlag()){
					if(result.getMonitoringCount() > 0){
						// Only index 0 is used: with three monitoring entries, the other two are
						// ignored.
						resource = result.getMonitoringList().get(0).getResourceNumber();
						System.out.println("---资源---"+resource);
						// A null or empty resource number skips live play, and the loading view
						// then stays visible.
						if(resource != null && !"".equals(resource)){
							MonitorUtils.startLive(resource, mPlayer);
							System.out.println("---状态---"+mPlayer.AVIsPlaying());
							// Hides the loading view 2000 ms after live play is requested, without
							// waiting for a picture to appear.
							new Handler().postDelayed(
									new Runnable() {
										public void run() {
											findViewById(R.id.loading).setVisibility(View.GONE);
										}
									},2000);
						}
					}else{
						// A successful request with zero entries still toasts the result's error
						// message field.
						Toast.makeText(VideoPlayActivity.this, result.getErrMsg(), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(VideoPlayActivity.this, result.getErrMsg(), Toast.LENGTH_LONG).show();
			
				}
			}
			@Override
			public void onFailed() {
				Toast.makeText(VideoPlayActivity.this, R.string.str_get_enterinfo_by_regno_failed, Toast.LENGTH_LONG).show();
			}
		});
		mTask.execute(userid);
		
	}
	
	private void initTitle() {
	}

	// Leaving the screen ends its live stream and the thread that receives it.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MonitorUtils.stopLive(mPlayer);
	}

	@Override
	public void onClick(View v) {
	}

	class SurfaceCallback  implements SurfaceHolder.Callback  
	{  
	    @Override  
	    public void surfaceCreated(SurfaceHolder holder)   
	    {  
	        Log.d(TAG, "===== surfaceCreated =====");  
	    }  
	    @Override  
	    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)   
	    {  
	        Log.d(TAG, "===== surfaceChanged =====");  
	        if (mPlayer != null)    {  
	            // Passes the new surface width and height so the picture is scaled to the current
	            // view size.
	            mPlayer.changeDisplaySize(width, height); 
	        }  
	    }  
	    @Override  
	    public void surfaceDestroyed(SurfaceHolder holder)   
	    {  
	        Log.d(TAG, "===== surfaceDestroyed =====");  
	    }  
	}

}
