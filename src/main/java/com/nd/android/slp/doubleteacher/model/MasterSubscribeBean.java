/*
 * Serializable record tying a teacher id and an update date string to that teacher's list of
 * MasterSubscribeRangeBean1 subscribe ranges.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;
import java.util.List;

public class MasterSubscribeBean implements Serializable{

    private String teacher_id;
    private String update_date;
    /**
     * Package-private, so classes in this package can reach the list directly as well as through
     * the getter.
     */
    List<MasterSubscribeRangeBean1> subscribe_range;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public List<MasterSubscribeRangeBean1> getSubscribe_range() {
        return subscribe_range;
    }

    public void setSubscribe_range(List<MasterSubscribeRangeBean1> subscribe_range) {
        this.subscribe_range = subscribe_range;
    }
}
