/*
 * Wraps the video service SDK's ServiceManager calls. login connects with fixed server settings,
 * and getResource issues a resource query. startLive and stopLive drive a Player. The static
 * mRecvStreamThread holds the stream-receiving thread: the startLive callback replaces any
 * previous one, and stopLive interrupts it.
 */
package com.sysavio.enforcement.common;

import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.listener.OnLoginListener;
import com.lanvitia.airimos.listener.OnQueryResourceListener;
import com.lanvitia.airimos.listener.OnStartLiveListener;
import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.obj.QueryCondition;
import com.lanvitia.airimos.obj.ResourceInfo;
import com.lanvitia.airimos.parameter.LoginParam;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.lanvitia.airimos.parameter.StartLiveParam;
import com.lanvitia.airimos.thread.RecvStreamThread;

import java.util.List;

public class MonitorUtils {

	/**
	 * Shared by every caller, so only one receiving thread is tracked at a time. Starting another
	 * stream interrupts the previous thread.
	 */
	public static RecvStreamThread mRecvStreamThread = null;

	/**
	 * 登录监控服务器
	 * 
	 * @param listener
	 */
	public static final void login(OnLoginListener listener) {
		LoginParam params = new LoginParam();
		params.setServer("203.0.113.1");
		params.setPort(52060);
		params.setUserName("loadmin");
		params.setPassword("YOUR_PASSWORD");
		ServiceManager.login(params, listener);
	}

	/**
	 * 查询资源
	 */
	public static void getResource() {
		QueryResourceParam params = new QueryResourceParam("", "", new QueryCondition(0, 200, true));
		OnQueryResourceListener listener = new OnQueryResourceListener() {

			@Override

			public void onQueryResourceResult(long errorCode, String errorDesc, List<ResourceInfo> resList) {
				if (resList != null) {
					StringBuffer strBuf = new StringBuffer();
					int size = resList.size();
					for (int i = 0; i < size; i++) {
						strBuf.append(resList.get(i).getResCode() + ",");
						strBuf.append(resList.get(i).getResName() + ",");
						strBuf.append(resList.get(i).getResType() + ",");
						strBuf.append(resList.get(i).getResSubType() + ",");
						strBuf.append(resList.get(i).getIsOnline() + "\n");
					}
				}
			}
		};
		ServiceManager.queryResource(params, listener);
	}


	/**
	 * 开启直播
	 */
	public static void startLive(String cameraCode,final Player player) {
		try {
			OnStartLiveListener listener = new OnStartLiveListener() {

				@Override
				public void onStartLiveResult(long errorCode, String errorDesc, String playSession) {
					player.setPlaySession(playSession);
					// Any existing receiving thread is interrupted and cleared before the new one
					// is created, so at most one tracked thread feeds playback.
					if (mRecvStreamThread != null) {
						player.AVStopPlay();
						mRecvStreamThread.interrupt();
						mRecvStreamThread = null;
					}

					player.AVStartPlay();
					mRecvStreamThread = new RecvStreamThread(player, playSession);
					mRecvStreamThread.start();


				}
			};
			StartLiveParam p = new StartLiveParam();
			p.setCameraCode(cameraCode);
			p.setUseSecondStream(true);
			p.setBitrate(256);
			p.setFramerate(12);
			p.setResolution(2);
			ServiceManager.startLive(p, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止直播
	 */
	public static void stopLive(Player player) {

		// Uses the session that startLive's callback stored on the player, so it relies on that
		// callback having run first.
		ServiceManager.stopLive(player.getPlaySession(), null);
		// The thread is interrupted but the field is not cleared. The next startLive callback sees
		// it as non-null, interrupts it again, and then replaces it.
		if (mRecvStreamThread != null)
			mRecvStreamThread.interrupt();

		player.AVStopPlay();
	}
}
