/*
 * Jackson-bound record telling whether the report for one exam id covers everyone; unknown JSON
 * keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 考试报告状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamReportStatus implements Serializable {
    private static final long serialVersionUID = 814890713546905201L;
    private String exam_id;
    /**
     * 全体报告状态
     */
    private boolean is_all_report;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    /**
     * The accessor carries the field's own name instead of the isXxx bean form, while the setter
     * is setIs_all_report; the flag defaults to false.
     */
    public boolean is_all_report() {
        return is_all_report;
    }

    public void setIs_all_report(boolean is_all_report) {
        this.is_all_report = is_all_report;
    }
}
