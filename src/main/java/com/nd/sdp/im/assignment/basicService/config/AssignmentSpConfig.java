/*
 * Typed accessors over a named preference store provided by BaseSpConfig. They hold hasten
 * timestamps under caller-supplied keys and a sort order under one fixed key; each defaults to 0
 * when unset.
 */
package com.nd.sdp.im.assignment.basicService.config;

public class AssignmentSpConfig extends BaseSpConfig {

    private static final String KEY_ORDER_TYPE = "order_type";

    public AssignmentSpConfig(String spName) {
        super(spName);
    }

    public long getHastenTime(String startTimeKey) {
        return getLong(startTimeKey, 0L);
    }

    public void saveHastenTime(String startTimeKey, long startTime) {
        saveLong(startTimeKey, startTime);
    }

    /**
     * Reads the value written by saveOrderType.
     */
    public int getSortType() {
        return getInt(KEY_ORDER_TYPE, 0);
    }

    public void saveOrderType(int orderType) {
        saveInt(KEY_ORDER_TYPE, orderType);
    }
}
