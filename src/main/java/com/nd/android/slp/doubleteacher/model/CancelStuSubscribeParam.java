package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Names the booking to cancel: the student, the date and week day, and the time span, sent as the request's body.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class CancelStuSubscribeParam {
    private String student_id;
    private String subscribe_date;
    private int week_day;
    private String start_time;
    private String end_time;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSubscribe_date(String subscribe_date) {
        this.subscribe_date = subscribe_date;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
