package com.lanvitia.airimos.listener;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: a result, delivered on the main thread.
 */
public interface OnStartLiveListener {
    void onStartLiveResult(long errorCode, String errorDesc, String playSession);
}
