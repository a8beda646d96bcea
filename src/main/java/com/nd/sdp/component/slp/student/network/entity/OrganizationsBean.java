package com.nd.sdp.component.slp.student.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A school: its id, name and the education periods it teaches.
 */
public class OrganizationsBean {

    private String id;

    private String name;

    private List<String> edu_periods = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getEdu_periods() {
        return edu_periods;
    }

    /**
     * What a spinner shows for it.
     */
    @Override
    public String toString() {
        return name;
    }
}
