/*
 * Holds one page of districts; the list starts empty, so a new instance never returns null from
 * getItems.
 */
package com.nd.sdp.component.slp.student.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of school districts.
 */
public class SchoolDistrictsListTotalBean {

    private List<SchoolDistrictsBean> items = new ArrayList<>();

    public List<SchoolDistrictsBean> getItems() {
        return items;
    }
}
