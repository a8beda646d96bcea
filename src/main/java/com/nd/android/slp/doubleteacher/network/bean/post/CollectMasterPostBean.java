/*
 * Carries one teacher ID for a collect-teacher post body, exposed through a plain getter and
 * setter.
 */
package com.nd.android.slp.doubleteacher.network.bean.post;

public class CollectMasterPostBean {
    private String teacher_id;//收藏教师的ID

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
}
