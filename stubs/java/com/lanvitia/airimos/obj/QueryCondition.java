package com.lanvitia.airimos.obj;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: which page of a query, from offset, at most count, total wanted or not.
 */
public class QueryCondition {
    public final int offset;
    public final int count;
    public final boolean total;

    public QueryCondition(int offset, int count, boolean total) {
        this.offset = offset;
        this.count = count;
        this.total = total;
    }
}
