/*
 * Pairs a group name with its ResStudentItemBean entries under studentList; both fields are
 * getter-only and start as null.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResGroupItemBean implements Serializable {
    private String name;
    private List<ResStudentItemBean> studentList;

    public String getName() {
        return name;
    }

    public List<ResStudentItemBean> getStudentList() {
        return studentList;
    }

}
