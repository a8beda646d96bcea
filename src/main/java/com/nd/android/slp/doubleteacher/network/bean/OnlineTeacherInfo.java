package com.nd.android.slp.doubleteacher.network.bean;

import java.util.List;

/**
 * One page of the teacher search (master_infos): the teachers on this page.
 */
public class OnlineTeacherInfo {
    private List<OnlineTeacherInfoBean> items;

    public List<OnlineTeacherInfoBean> getItems() {
        return items;
    }
}
