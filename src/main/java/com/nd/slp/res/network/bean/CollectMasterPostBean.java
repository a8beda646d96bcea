/*
 * Holds a single teacher_id string, read and written through its plain accessor pair; nothing is
 * checked, so a null or empty id passes through unchanged.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class CollectMasterPostBean implements Serializable {

    private String teacher_id;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
}
