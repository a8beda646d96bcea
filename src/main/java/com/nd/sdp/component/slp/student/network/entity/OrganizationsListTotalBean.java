/*
 * Wraps a page of schools. items starts empty, so getItems returns a list rather than null unless
 * the field is reassigned.
 */
package com.nd.sdp.component.slp.student.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of schools.
 */
public class OrganizationsListTotalBean {

    private List<OrganizationsBean> items = new ArrayList<>();

    public List<OrganizationsBean> getItems() {
        return items;
    }
}
