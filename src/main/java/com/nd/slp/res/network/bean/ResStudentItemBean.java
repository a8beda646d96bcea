/*
 * Holds a student's id and name; both fields are private with getters only.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ResStudentItemBean implements Serializable {
    private String student_id;
    private String name;

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

}
