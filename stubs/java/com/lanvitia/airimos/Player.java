package com.lanvitia.airimos;

import android.view.SurfaceHolder;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves. The native player is not rebuilt: it keeps its session and play state and counts the
 * stream bytes it is fed.
 */
public class Player {

    private String playSession;
    private volatile boolean playing;
    private long bytesFed;

    public void AVInitialize(SurfaceHolder holder) {
    }

    public void changeDisplaySize(int width, int height) {
    }

    public void setPlaySession(String playSession) {
        this.playSession = playSession;
    }

    public String getPlaySession() {
        return playSession;
    }

    public void AVStartPlay() {
        playing = true;
    }

    public void AVStopPlay() {
        playing = false;
    }

    public boolean AVIsPlaying() {
        return playing;
    }

    public synchronized void AVStreaming(byte[] data, int len) {
        bytesFed += len;
    }

    public synchronized long getBytesFed() {
        return bytesFed;
    }
}
