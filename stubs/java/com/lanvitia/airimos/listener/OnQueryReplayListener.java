package com.lanvitia.airimos.listener;

import com.lanvitia.airimos.obj.RecordInfo;

import java.util.List;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: a result, delivered on the main thread.
 */
public interface OnQueryReplayListener {
    void onQueryReplayResult(long errorCode, String errorDesc, List<RecordInfo> recordList);
}
