package com.lanvitia.airimos.parameter;

import com.lanvitia.airimos.obj.QueryCondition;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the recordings of a camera between two times.
 */
public class QueryReplayParam {
    public final String cameraCode;
    public final String beginTime;
    public final String endTime;
    public final QueryCondition condition;

    public QueryReplayParam(String cameraCode, String beginTime, String endTime, QueryCondition condition) {
        this.cameraCode = cameraCode;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.condition = condition;
    }
}
