/*
 * Pairs a class name with its ResStudentItemBean entries; both fields are private with getters
 * only and start as null.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResClassItemBean implements Serializable {
    private String class_name;
    private List<ResStudentItemBean> students;

    public String getClass_name() {
        return class_name;
    }

    public List<ResStudentItemBean> getStudents() {
        return students;
    }

}
