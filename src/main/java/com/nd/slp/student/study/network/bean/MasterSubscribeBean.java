package com.nd.slp.student.study.network.bean;

import java.util.List;

/**
 * A master teacher's subscription ranges, one entry a day.
 */
public class MasterSubscribeBean {
    private List<MasterSubscribeRangeBean> subscribe_range;

    public List<MasterSubscribeRangeBean> getSubscribe_range() {
        return subscribe_range;
    }
}
