/*
 * Jackson-mapped page of StudentListInfo entries with a total count; unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * One page of an exam's students.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamStudentListInfo implements Serializable {
    /**
     * Held apart from items, so it need not equal items.size().
     */
    private int total;
    private List<StudentListInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<StudentListInfo> getItems() {
        return items;
    }

    public void setItems(List<StudentListInfo> items) {
        this.items = items;
    }
}
