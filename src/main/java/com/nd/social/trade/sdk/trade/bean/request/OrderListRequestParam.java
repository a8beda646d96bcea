/*
 * A mutable order-list query. Offset and limit have setters, but filter and order have only
 * getters, so they stay null in objects built here.
 */
package com.nd.social.trade.sdk.trade.bean.request;

/**
 * 我的订单列表的查询条件: 分页、过滤和排序
 */
public class OrderListRequestParam {
    /**
     * An int field defaults to 0 until it is set.
     */
    private int offset;
    private int limit;
    private String filter;
    private String order;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getFilter() {
        return filter;
    }

    public String getOrder() {
        return order;
    }
}
