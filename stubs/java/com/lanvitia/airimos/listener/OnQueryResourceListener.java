package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.obj.ResourceInfo;

import java.util.List;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: a result, delivered on the main thread.
 */
public interface OnQueryResourceListener {
    void onQueryResourceResult(long errorCode, String errorDesc, List<ResourceInfo> resList);
}
