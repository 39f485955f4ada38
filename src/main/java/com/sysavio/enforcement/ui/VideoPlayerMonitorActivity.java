/*
 * Plays one monitoring camera either live or as a recorded replay, chosen by the intent's "type"
 * extra, on a Player drawn onto a SurfaceView. onCreate prepares the player, reads the camera
 * serial number and time range from the intent, and logs in through ServiceManager; onLoginResult
 * then starts whichever path the type selects. While the screen is started it keeps a
 * KeepaliveService bound, and that service's failure callback tells the user to reopen the page.
 * onStop tears down the current session and stream thread, and onRestart starts play again from
 * the same extras without logging in again.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.MonitorUtils;
import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.listener.OnLoginListener;
import com.lanvitia.airimos.listener.OnQueryReplayListener;
import com.lanvitia.airimos.listener.OnStartReplayListener;
import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.obj.QueryCondition;
import com.lanvitia.airimos.obj.RecordInfo;
import com.lanvitia.airimos.parameter.LoginParam;
import com.lanvitia.airimos.parameter.QueryReplayParam;
import com.lanvitia.airimos.parameter.StartReplayParam;
import com.lanvitia.airimos.service.KeepaliveService;
import com.lanvitia.airimos.thread.RecvStreamThread;

import java.util.List;

public class VideoPlayerMonitorActivity extends Activity implements OnLoginListener, KeepaliveService.OnKeepaliveListener{

    public final static String TAG = null;

    private SurfaceView mSurfaceView;
    private Player mPlayer;
    /**
     * Thread that feeds the current play session's stream to the player; it is replaced on each
     * replay start and interrupted on stop.
     */
    private RecvStreamThread mRecvStreamThread = null;
    private KeepaliveService mService = null;
    /**
     * Set only once the service connection reports in, and cleared on disconnect or in onDestroy;
     * onStart binds only while it is false.
     */
    private boolean mBound = false;

    /**
     * The code checks for the values "real" and "historical". initReal runs for any non-null type
     * other than "historical", and initHistorial for any non-null type other than "real". So a
     * null type plays nothing, and an unknown value such as "live" runs both.
     */
    private String videoType;
    private String resource;
    private String createtime;
    private String buytime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_paly_layout);
        initView();
        initData();
    }

    //初始化视图
    private void initView(){
        mSurfaceView = (SurfaceView)findViewById(R.id.surface_view);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());

        mPlayer = new Player();
        mPlayer.AVInitialize(mSurfaceView.getHolder());
    }

    @Override
    protected void onStop() {
        // Each branch ends the server-side session by the player's current session id, interrupts
        // the receiving thread if there is one, then stops local playback.
        if("real".equals(videoType)){
            ServiceManager.stopLive(mPlayer.getPlaySession(), null);
            if (mRecvStreamThread != null) {
                mRecvStreamThread.interrupt();
            }
            mPlayer.AVStopPlay();
        }
        if("historical".equals(videoType)){
            ServiceManager.stopReplay(mPlayer.getPlaySession(), null);
            if (mRecvStreamThread != null) {
                mRecvStreamThread.interrupt();
                mRecvStreamThread = null;
            }
            mPlayer.AVStopPlay();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        // Calling startService as well as bindService keeps the service running after unbinding,
        // until the explicit stopService in onDestroy.
        if(!mBound) {
            Intent intent = new Intent(this, KeepaliveService.class);
            this.startService(intent);
            this.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
        super.onStart();
    }

    // Leaving the screen releases the keepalive service it bound and started.
    @Override
    protected void onDestroy() {
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        stopService(new Intent(this, KeepaliveService.class));
        super.onDestroy();
    }

    @Override
    public void onKeepaliveFailed(){
        Toast.makeText(this,
                "与服务器连接断开，请重新进入当前页面",
                1000).show();
    }

    @Override
    protected void onRestart() {
        // onStop stopped playback, so returning from the stopped state restarts it here; the
        // earlier login is reused, not repeated.
        Toast.makeText(this,"缓冲中...",1000).show();
        initReal();
        initHistorial();
        super.onRestart();
    }

    /* 初始化历史视频播放 */
    private void initHistorial(){
        if(null!=videoType && !videoType.equals("real")){
            // Asks the server for records of this camera between createtime and buytime; only the
            // first record returned is replayed.
            QueryReplayParam p = new QueryReplayParam(resource, createtime, buytime, new QueryCondition(0, 100, true));
            OnQueryReplayListener queryListener = new OnQueryReplayListener() {
                @Override
                public void onQueryReplayResult(long errorCode, String errorDesc, List<RecordInfo> recordList) {
                    if (recordList != null && recordList.size() > 0) {
                        RecordInfo firstRecord = recordList.get(0);
                        StartReplayParam p = new StartReplayParam();
                        p.setCameraCode(resource);
                        p.setRecodeInfo(firstRecord);
                        p.setBitrate(512);
                        p.setFramerate(20);
                        p.setResolution(2);

                        // Start replay
                        OnStartReplayListener listener = new OnStartReplayListener(){
                            @Override
                            public void onStartReplayResult(long errorCode, String errorDesc, String playSession) {
                                // Any earlier player stream and thread are stopped before the new
                                // ones start, so a repeated replay start does not leave an old
                                // thread feeding the player.
                                mPlayer.setPlaySession(playSession);
                                if (mRecvStreamThread != null) {
                                    mPlayer.AVStopPlay();
                                    mRecvStreamThread.interrupt();
                                    mRecvStreamThread = null;
                                }
                                mPlayer.AVStartPlay();
                                mRecvStreamThread = new RecvStreamThread(mPlayer, playSession);
                                mRecvStreamThread.start();
                            }
                        };
                        // The loading view is hidden 2000 ms after records are found, whether or
                        // not the replay start succeeds.
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        findViewById(R.id.loading).setVisibility(View.GONE);
                                    }
                                },2000);
                        ServiceManager.startReplay(p, listener);
                    } else {
                        // An empty or null record list is only logged, and nothing is shown to the
                        // user.
                        Log.d(TAG, "There is no record");
                    }
                }
            };
            ServiceManager.queryReplay(p, queryListener);
        }
    }

    //初始化数据
    private void initData() {
        Intent intent = getIntent();
        // These extras are read once, and onRestart relies on the same values to restart play.
        videoType = intent.getStringExtra("type");
        resource = intent.getStringExtra("serialnumber");
        createtime = intent.getStringExtra("createtime");
        buytime = intent.getStringExtra("buytime");
        LoginParam params = new LoginParam();
        params.setServer("203.0.113.10");
        params.setPort(52060);
        params.setUserName("MONITOR_USER_PLACEHOLDER");
        params.setPassword("MONITOR_PASSWORD_PLACEHOLDER");
        // The activity is its own OnLoginListener, so the outcome comes back through
        // onLoginResult.
        ServiceManager.login(params, this);
        // Hides the loading view 2000 ms after the login is requested, whatever the login outcome.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        findViewById(R.id.loading).setVisibility(View.GONE);
                    }
                },2000);
    }

    @Override
    public void onLoginResult( long resultCode, String error) {
        // The result code is ignored, so live play or replay is tried even after a failed login.
        // Each start path returns unless the type matches.
        initReal();
        initHistorial();
    }

    /* 初始化实时监控 */
    private void initReal(){
        if(null!=videoType && !videoType.equals("historical")) {
            if (resource != null) {
                // A null serial number shows a toast asking the user to go back, instead of
                // starting live play.
                MonitorUtils.startLive(resource, mPlayer);
            } else {
                Toast.makeText(VideoPlayerMonitorActivity.this,
                        "未找到监控资源,请返回上级菜单",
                        Toast.LENGTH_LONG).show();
            }
        }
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
                mPlayer.changeDisplaySize(width, height);
            }
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            Log.d(TAG, "===== surfaceDestroyed =====");
        }
    }

    private ServiceConnection mConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            KeepaliveService.KeepaliveBinder b = (KeepaliveService.KeepaliveBinder) binder;
            mService = b.getService();
            // The keepalive is started with this activity as its listener, so a lost connection
            // arrives in onKeepaliveFailed.
            mService.start(VideoPlayerMonitorActivity.this);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }
    };

}
