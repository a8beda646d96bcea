/*
 * Plain data holder for one unit test entry, filled from JSON by Jackson, with unknown keys
 * skipped because of @JsonIgnoreProperties. Jackson takes property names from the getter and
 * setter names, so the snake_case accessors define the JSON keys, and renaming one changes which
 * key it binds to. Serializable allows instances to pass through Java serialization.
 */
package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnittestInfo implements Serializable {

    private String id;

    private String title;

    private String uts_status;

    private String code;

    /**
     * The counts and the score start at zero, so a JSON object without these keys leaves them at 0
     * instead of failing.
     */
    private int question_count = 0;

    private int complete_count = 0;

    private float score = 0;

    private String status;

    /**
     * The session and paper ids are stored exactly as received, and nothing here checks that they
     * belong together.
     */
    private String exam_session_id;

    private String report_session_id;

    private String paper_id;

    public UnittestInfo() {
        super();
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

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExam_session_id() {
        return exam_session_id;
    }

    public void setExam_session_id(String exam_session_id) {
        this.exam_session_id = exam_session_id;
    }

    public String getReport_session_id() {
        return report_session_id;
    }

    public void setReport_session_id(String report_session_id) {
        this.report_session_id = report_session_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }
}
