/*
 * Serializable holder of three strings, each with a plain getter and setter; create_date stays an
 * unparsed string, and every field is null until set.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 一份期末评价
 */
public class TermEvaluationItemBean implements Serializable {
    private String id;
    private String name;
    private String create_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
