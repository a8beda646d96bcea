package com.nd.sdp.component.slp.student.network.entity;

import java.util.List;

/**
 * A page of the physical health exams.
 */
public class TiZhiJianKangBean {

    private List<TiZhiJianKangItemBean> items;

    public List<TiZhiJianKangItemBean> getItems() {
        return items;
    }
}
