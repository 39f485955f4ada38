package com.lanvitia.airimos.obj;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: one recording of a camera, from begin to end.
 */
public class RecordInfo {
    public final String cameraCode;
    public final String beginTime;
    public final String endTime;

    public RecordInfo(String cameraCode, String beginTime, String endTime) {
        this.cameraCode = cameraCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
