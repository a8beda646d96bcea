/*
 * One favorited report: status, exam id, end date and course as strings. The report row binding
 * shows the exam id, course and end date.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;

public class ReportFavorites extends BaseFavoriteResponse {
    private String status;
    private String exam_id;
    private String end_date;
    private String course;

    public String getStatus() {
        return status;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getCourse() {
        return course;
    }

}
