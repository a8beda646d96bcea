/*
 * Holds one exam as Jackson reads it from the service's JSON, with each field bound to a
 * snake_case key by @JsonProperty. Being Serializable, an instance can be passed in an Android
 * Bundle.
 */
package com.nd.ele.android.hightech.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An exam of the high-tech exam centre, as the exam list and the exam's summary show it.
 */
public class ExamInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("status")
    private String status;
    @JsonProperty("test_type")
    private String testType;
    @JsonProperty("course")
    private String course;
    /**
     * Dates are kept as the strings the service sends; nothing here parses them.
     */
    @JsonProperty("start_date")
    private String startDate;
    @JsonProperty("end_date")
    private String endDate;
    /**
     * Two separate session ids are kept, one for answering the exam and one for its report.
     */
    @JsonProperty("exam_session_id")
    private String examSessionId;
    @JsonProperty("report_session_id")
    private String reportSessionId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getTestType() {
        return testType;
    }

    public String getCourse() {
        return course;
    }

    /**
     * Course is the only field with a setter, so all other fields are set only when the JSON is
     * read.
     */
    public void setCourse(String course) {
        this.course = course;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExamSessionId() {
        return examSessionId;
    }

    public String getReportSessionId() {
        return reportSessionId;
    }
}
