/*
 * Defines the deadline choices for an assignment: each constant pairs a string resource label with
 * an offset of whole days in milliseconds, plus two sentinels, custom (-2) and no deadline (-1).
 * getFinalTime turns a choice into an absolute epoch time, getFinalTimeString formats it for
 * display, and getDays and getEndEnumFromDays convert between constants and day counts. Each
 * constant also carries a mutable default time, and since enum constants are process-wide
 * singletons that value is shared by every holder of the constant.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.content.Context;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;

import java.io.Serializable;
import java.util.Date;

public enum AssignmentEnumEndTime implements Serializable {
    CUSTOMTIME(R.string.im_assignment_end_time_customtime, -2L),
    INFINITETIME(R.string.im_assignment_end_time_infinitetime, -1L),

    TODAY(R.string.im_assignment_end_time_today, 0L),
    ONEDAY(R.string.im_assignment_end_time_oneday, AssignmentEnumEndTime.DAY_MILLS),
    TWODAY(R.string.im_assignment_end_time_twoday, AssignmentEnumEndTime.DAY_MILLS * 2),
    THREEDAY(R.string.im_assignment_end_time_threeday, AssignmentEnumEndTime.DAY_MILLS * 3),
    ONEWEEK(R.string.im_assignment_end_time_oneweek, AssignmentEnumEndTime.DAY_MILLS * 7),
    TWOWEEK(R.string.im_assignment_end_time_twoweek, AssignmentEnumEndTime.DAY_MILLS * 14),
    ONEMONTH(R.string.im_assignment_end_time_onemonth, AssignmentEnumEndTime.DAY_MILLS * 30),
    TWOMONTH(R.string.im_assignment_end_time_twomonth, AssignmentEnumEndTime.DAY_MILLS * 60);

    /**
     * 86,400,000 ms. It is declared after the constants, so they reach it through the qualified
     * name, which Java's forward-reference rule allows.
     */
    public static final long DAY_MILLS = 24 * 60 * 60 * 1000L;
    private int mLabel;
    private long mMilliseconds;
    /**
     * Set through setDefaultTime; getFinalTime returns it as-is for CUSTOMTIME. Enum serialization
     * writes only the constant's name, so this value never travels inside an Intent.
     */
    private long mDefaultTime;

    AssignmentEnumEndTime(int label, long milliseconds) {
        this.mLabel = label;
        this.mMilliseconds = milliseconds;
    }

    public int getLabel() {
        return mLabel;
    }

    public long getMilliseconds() {
        return mMilliseconds;
    }

    public void setDefaultTime(long defaultTime) {
        this.mDefaultTime = defaultTime;
    }

    /**
     * INFINITETIME yields -1 and CUSTOMTIME yields whatever was last stored with setDefaultTime.
     * Each fixed choice resolves to 18:30 local time on the day that many days from now.
     */
    public long getFinalTime() {

        if (this == INFINITETIME) {
            return mMilliseconds;
        }

        if (this == CUSTOMTIME) {
            return mDefaultTime;
        }

        if (this == TODAY) {
            return getFinalTime(0);
        } else if (this == ONEDAY) {
            return getFinalTime(1);
        } else if (this == TWODAY) {
            return getFinalTime(2);
        } else if (this == THREEDAY) {
            return getFinalTime(3);
        } else if (this == ONEWEEK) {
            return getFinalTime(7);
        } else if (this == TWOWEEK) {
            return getFinalTime(14);
        } else if (this == ONEMONTH) {
            return getFinalTime(30);
        } else if (this == TWOMONTH) {
            return getFinalTime(60);
        }else{
            return  mDefaultTime + mMilliseconds;
        }
    }

    /**
     * Shifts the current instant by count days, keeps only that date's local year, month and day,
     * and rebuilds it at 18:30:00. Example: called at 23:00 on the 10th with count 1 gives 18:30
     * on the 11th; TODAY called at 19:00 gives 18:30 today, which has already passed.
     */
    private long getFinalTime(int count) {
        long mills = System.currentTimeMillis();
        Date currentTime = new Date(mills);
        long targetMills = currentTime.getTime() + count * DAY_MILLS;
        Date date = new Date(targetMills);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDate();
        return new Date(year, month, day, 18, 30).getTime();
    }

    public String getFinalTimeString(Context context) {
        if (this == INFINITETIME) {
            return context.getString(R.string.im_assignment_no_deadline);
        }

        return AssignmentUiUtils.getTaskTimeForDeadTime(context,getFinalTime(),true);
    }

    /**
     * CUSTOMTIME gives -2 and INFINITETIME gives -1; the others divide their offset by a day, so
     * TODAY gives 0 and TWOWEEK gives 14.
     */
    public long getDays() {
        if ( this== CUSTOMTIME){
            return -2;
        }
        if (this == INFINITETIME) {
            return -1;
        } else {
            return mMilliseconds / DAY_MILLS;
        }
    }

    /**
     * Matches days against each constant's millisecond offset and stamps the match with the
     * current time. days * DAY_MILLS is computed in long, so it cannot overflow. -2 matches
     * nothing, so CUSTOMTIME is never returned; 5 also falls through to INFINITETIME.
     */
    public static AssignmentEnumEndTime getEndEnumFromDays(int days) {
        if (days == -1) {
            return INFINITETIME;
        }

        long seconds = days * DAY_MILLS;

        for (AssignmentEnumEndTime time: values()) {
            if (time.getMilliseconds() == seconds) {
                time.setDefaultTime(System.currentTimeMillis());
                return time;
            }
        }

        return INFINITETIME;
    }
}
