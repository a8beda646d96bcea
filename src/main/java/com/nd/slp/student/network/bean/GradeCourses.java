/*
 * Plain holder of a code and a name, with a getter and setter each; both are null until set, and
 * nothing here validates them.
 */
package com.nd.slp.student.network.bean;

/**
 * 年级对应的通修课程：课程代码与名称
 */
public class GradeCourses {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
