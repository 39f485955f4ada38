package com.lanvitia.airimos.parameter;

import com.lanvitia.airimos.obj.RecordInfo;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the recording and stream settings of a replay.
 */
public class StartReplayParam {
    public String cameraCode;
    public RecordInfo recordInfo;
    public int bitrate;
    public int framerate;
    public int resolution;

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public void setRecodeInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
