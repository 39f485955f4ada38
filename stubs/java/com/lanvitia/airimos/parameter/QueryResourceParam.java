package com.lanvitia.airimos.parameter;

import com.lanvitia.airimos.obj.QueryCondition;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the resources under a parent.
 */
public class QueryResourceParam {
    public final String parentCode;
    public final String name;
    public final QueryCondition condition;

    public QueryResourceParam(String parentCode, String name, QueryCondition condition) {
        this.parentCode = parentCode;
        this.name = name;
        this.condition = condition;
    }
}
