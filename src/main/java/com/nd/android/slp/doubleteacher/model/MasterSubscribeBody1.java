/*
 * Holds one booking record for a list row. The booking fields have getters only, so callers can
 * read them but not change them; the one setter is for expand, the row's open or closed state.
 */
package com.nd.android.slp.doubleteacher.model;

import androidx.databinding.BaseObservable;
import java.util.List;

/**
 * One booking in the student's booking records: its date and time span, reason, attachments and status, and whether its row is expanded.
 */
public class MasterSubscribeBody1 extends BaseObservable {
    private String subscribe_date;
    private int week_day;
    private String start_time;
    private String end_time;
    private String subscribe_reason;
    private List<AttachInfo> attachments;
    private String status;
    private String student_id;
    /**
     * This is view state, not booking data: it is false when the object is built, so each row
     * starts closed until setExpand(true) is called.
     */
    private boolean expand;

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public int getWeek_day() {
        return week_day;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSubscribe_reason() {
        return subscribe_reason;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    public String getStatus() {
        return status;
    }

    public String getStudent_id() {
        return student_id;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
