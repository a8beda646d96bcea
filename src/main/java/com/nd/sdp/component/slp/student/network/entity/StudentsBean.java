package com.nd.sdp.component.slp.student.network.entity;

import com.nd.sdp.component.slp.student.model.PersonInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of students found by a word.
 */
public class StudentsBean {

    private List<PersonInfoBean> items = new ArrayList<>();

    public List<PersonInfoBean> getItems() {
        return items;
    }
}
