package com.lanvitia.airimos.parameter;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the camera and stream settings of a live view.
 */
public class StartLiveParam {
    public String cameraCode;
    public boolean useSecondStream;
    public int bitrate;
    public int framerate;
    public int resolution;

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public void setUseSecondStream(boolean useSecondStream) {
        this.useSecondStream = useSecondStream;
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
