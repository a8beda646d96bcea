/*
 * Gives one student's id, name and class name together with a list of ResProgressBean entries,
 * each of which is an id with a progress string. All four fields are private with getters and no
 * setters.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResProgressUserBean implements Serializable {
    private List<ResProgressBean> resources;
    private String student_id;
    private String student_name;
    private String className;

    public List<ResProgressBean> getResources() {
        return resources;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getClassName() {
        return className;
    }

}
