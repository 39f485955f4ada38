package com.lanvitia.airimos.listener;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: a result, delivered on the main thread.
 */
public interface OnKeepaliveListener {
    void onKeepaliveResult(long errorCode, String errorDesc);
}
