package com.lanvitia.airimos.obj;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: one resource of the platform (type 1001 is a camera).
 */
public class ResourceInfo {
    private final String resCode;
    private final String resName;
    private final int resType;
    private final int resSubType;
    private final boolean isOnline;

    public ResourceInfo(String resCode, String resName, int resType, int resSubType, boolean isOnline) {
        this.resCode = resCode;
        this.resName = resName;
        this.resType = resType;
        this.resSubType = resSubType;
        this.isOnline = isOnline;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResName() {
        return resName;
    }

    public int getResType() {
        return resType;
    }

    public int getResSubType() {
        return resSubType;
    }

    public boolean getIsOnline() {
        return isOnline;
    }
}
