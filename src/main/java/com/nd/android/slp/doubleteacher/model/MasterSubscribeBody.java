/*
 * Serializable data for one subscription: date, week day, start and end time strings, a reason and
 * a list of uploaded attachments, each bundling a file name, entry info and session.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;
import java.util.List;

public class MasterSubscribeBody implements Serializable {

    /**
     * Date kept as text; MasterSubscribeHistory reads a field of the same name in yyyy-MM-dd form.
     */
    private String subscribe_date;
    /**
     * Plain int, so it is 0 when never set.
     */
    private int week_day;
    private String start_time;
    private String end_time;
    private String subscribe_reason;
    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<AttachUploadInfo> attachments;

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public void setSubscribe_date(String subscribe_date) {
        this.subscribe_date = subscribe_date;
    }

    public int getWeek_day() {
        return week_day;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSubscribe_reason() {
        return subscribe_reason;
    }

    public void setSubscribe_reason(String subscribe_reason) {
        this.subscribe_reason = subscribe_reason;
    }

    public List<AttachUploadInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachUploadInfo> attachments) {
        this.attachments = attachments;
    }
}
