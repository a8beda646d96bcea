package com.nd.slp.student.study.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the student's subscription history with master teachers.
 */
public class MasterSubscribeHistoryBean {
    private List<MasterSubscribeHistoryItemBean> items = new ArrayList<>();

    public List<MasterSubscribeHistoryItemBean> getItems() {
        return items;
    }
}
