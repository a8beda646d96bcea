/*
 * Collects a course string and two ArrayLists of ids, resource_ids and student_ids, through
 * setters only. Nothing in this class reads them back, and the lists are stored exactly as passed.
 */
package com.nd.slp.res.network.bean.favorite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendResourceBody implements Serializable {
    private String course;
    private ArrayList<String> resource_ids;
    private ArrayList<String> student_ids;

    public void setCourse(String course) {
        this.course = course;
    }

    public void setResource_ids(ArrayList<String> resource_ids) {
        this.resource_ids = resource_ids;
    }

    public void setStudent_ids(ArrayList<String> student_ids) {
        this.student_ids = student_ids;
    }

}
