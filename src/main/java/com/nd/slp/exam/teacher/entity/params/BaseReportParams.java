package com.nd.slp.exam.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Parameters of a report page: the exam, the student's session (id) and the page title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseReportParams extends BaseParams {
    private String exam_id;
    private String id;
    private String title;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
