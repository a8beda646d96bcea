package com.nd.sdp.slp.sdk.biz.teacher.entity;

import java.util.List;

/**
 * The students of one class, as the batch query of a school's classes answers them (keyed by class
 * id).
 */
public class ClassStudentsResponse {
    private int total;
    private List<UserInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserInfo> getItems() {
        return items;
    }

    public void setItems(List<UserInfo> items) {
        this.items = items;
    }
}
