/*
 * Holds one page of the teacher's answers from JSON: a total count and a list of TeacherAnwserInfo
 * entries. Unknown properties are ignored.
 */
package com.nd.slp.faq.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.faq.teacher.entity.TeacherAnwserInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A page of a teacher's answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeacherAnswersListResponse implements Serializable {

    /**
     * total stays 0 and items stays null if the response leaves them out.
     */
    private int total;
    private List<TeacherAnwserInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TeacherAnwserInfo> getItems() {
        return items;
    }

    public void setItems(List<TeacherAnwserInfo> items) {
        this.items = items;
    }
}
