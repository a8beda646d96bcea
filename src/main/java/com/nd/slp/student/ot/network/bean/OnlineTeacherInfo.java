/*
 * Holds one page of teacher results for researchTeacher, teacherSearch and
 * getCourseCollectTeachers: the server's total and the current page's items. Each page is
 * requested with limit ROWS_LIMIT (10) and an offset.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 名师列表（搜索）
 */

public class OnlineTeacherInfo{
    private int total;
    private List<OnlineTeacherInfoBean> items;

    public OnlineTeacherInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OnlineTeacherInfoBean> getItems() {
        return items;
    }

    public void setItems(List<OnlineTeacherInfoBean> items) {
        this.items = items;
    }
}
