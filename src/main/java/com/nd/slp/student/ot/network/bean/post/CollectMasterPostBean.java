/*
 * Request body that carries only the id of the teacher to add to favorites.
 */
package com.nd.slp.student.ot.network.bean.post;

/**
 * com.nd.slp.student.ot.network.bean.post
 * 封装收藏老师的请求实体
 */

public class CollectMasterPostBean {
    /**
     * Stays null until setTeacher_id is called.
     */
    private String teacher_id;

    public String getTeacher_id(){
        return teacher_id;
    }

    public void setTeacher_id(String mTeacher_id){
        teacher_id = mTeacher_id;
    }

}
