/*
 * Response of getOptionalTeacher and getUsedTeacher: a total count and the teacher entries for the
 * page requested by limit and offset.
 */
package com.nd.slp.student.faq.network.bean;

import java.io.Serializable;
import java.util.List;

public class SelectTeachersBean implements Serializable{

    private int total;
    private List<SelectTeacherItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SelectTeacherItemBean> getItems() {
        return items;
    }

    public void setItems(List<SelectTeacherItemBean> items) {
        this.items = items;
    }
}
