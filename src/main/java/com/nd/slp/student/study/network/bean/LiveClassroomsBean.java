/*
 * Holds one page of live-classroom list results as a total count plus the item list, filled and
 * read through plain accessors.
 */
package com.nd.slp.student.study.network.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表bean
 */
public class LiveClassroomsBean implements Serializable {
    private int total;
    private List<LiveClassroomItemBean> items;

    public LiveClassroomsBean() {
        // Boolean.FALSE unboxes to false, so this branch never runs; it only leaves a reference to
        // Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveClassroomItemBean> getItems() {
        return items;
    }

    public void setItems(List<LiveClassroomItemBean> items) {
        this.items = items;
    }
}
