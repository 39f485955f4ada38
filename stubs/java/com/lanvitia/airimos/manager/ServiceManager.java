package com.lanvitia.airimos.manager;

import android.os.Handler;
import android.os.Looper;

import com.lanvitia.airimos.listener.OnKeepaliveListener;
import com.lanvitia.airimos.listener.OnLoginListener;
import com.lanvitia.airimos.listener.OnQueryReplayListener;
import com.lanvitia.airimos.listener.OnQueryResourceListener;
import com.lanvitia.airimos.listener.OnStartLiveListener;
import com.lanvitia.airimos.listener.OnStartReplayListener;
import com.lanvitia.airimos.obj.RecordInfo;
import com.lanvitia.airimos.obj.ResourceInfo;
import com.lanvitia.airimos.parameter.LoginParam;
import com.lanvitia.airimos.parameter.QueryReplayParam;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.lanvitia.airimos.parameter.StartLiveParam;
import com.lanvitia.airimos.parameter.StartReplayParam;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves. The platform server is not rebuilt: login is taken, a live view or replay gets a play
 * session ("LIVE <camera>" or "REPLAY <camera> <begin>", one line) that the media server of
 * InfoManager's address streams for, and each listener is answered on the main thread.
 */
public class ServiceManager {

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final long NOT_LOGIN = -1;

    public static void login(LoginParam param, final OnLoginListener listener) {
        InfoManager.login();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginResult(0, "");
            }
        });
    }

    public static void keepalive(final OnKeepaliveListener listener) {
        final boolean login = InfoManager.isLogin();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onKeepaliveResult(login ? 0 : NOT_LOGIN, login ? "" : "not login");
            }
        });
    }

    public static void queryResource(QueryResourceParam param, final OnQueryResourceListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryResourceResult(0, "", Collections.<ResourceInfo>emptyList());
            }
        });
    }

    public static void startLive(StartLiveParam param, final OnStartLiveListener listener) {
        final String session = InfoManager.isLogin() ? "LIVE " + param.cameraCode + "\n" : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartLiveResult(session == null ? NOT_LOGIN : 0, "", session);
            }
        });
    }

    public static void stopLive(String playSession, Object listener) {
    }

    public static void queryReplay(final QueryReplayParam param, final OnQueryReplayListener listener) {
        final ArrayList<RecordInfo> records = new ArrayList<RecordInfo>();
        if (InfoManager.isLogin()) {
            records.add(new RecordInfo(param.cameraCode, param.beginTime, param.endTime));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryReplayResult(records.isEmpty() ? NOT_LOGIN : 0, "", records);
            }
        });
    }

    public static void startReplay(StartReplayParam param, final OnStartReplayListener listener) {
        final String session = InfoManager.isLogin()
                ? "REPLAY " + param.cameraCode + " " + param.recordInfo.beginTime + "\n" : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartReplayResult(session == null ? NOT_LOGIN : 0, "", session);
            }
        });
    }

    public static void stopReplay(String playSession, Object listener) {
    }
}
