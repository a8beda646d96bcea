/*
 * Maps reminder lead times in minutes to label string resources: -2 marks a custom time and 0
 * means no reminder. getRemindTimeFrom turns a stored minute count into a constant, falling back
 * to CUSTOMTIME. That fallback writes the count into CUSTOMTIME's fields. Enum constants are
 * single shared instances, so CUSTOMTIME's value is global and is overwritten by each unmatched
 * lookup. Both label methods read it back, formatting it as minutes, hours or days.
 */
package com.nd.sdp.im.assignment.ui.enumConst;

import android.content.Context;

import com.nd.sdp.im.assignment.R;

import java.io.Serializable;

/**
 * 任务提醒时间
 */
public enum AssignmentRemindTime implements Serializable {
    /**
     * -2：自定义，0：不提醒，15：提前15分钟，30：提前半小时，60：提前一小时，180：提前3小时，1440：提前一天
     */
    CUSTOMTIME(R.string.im_assignment_remind_time_customtime, -2),
    INFINITETIME(R.string.im_assignment_remind_time_infinitetime, 0),
    FIFTEENMIN(R.string.im_assignment_remind_time_fifteenmin, 15),
    THIRTYMIN(R.string.im_assignment_remind_time_thirtymin, 30),
    ONEHOUR(R.string.im_assignment_remind_time_onehour, 60),
    ThreeHOUR(R.string.im_assignment_remind_time_threehour,  180),
    ONEDAY(R.string.im_assignment_remind_time_oneday, 1440);

    private int mLabel;
    private  int mMinute;
    /**
     * Only set through setDefaultTime, so it stays 0 for every constant until then.
     */
    private  int mDefaultTime;

    AssignmentRemindTime(int label, int minute) {
        this.mLabel = label;
        this.mMinute = minute;
    }

    public int getLabel() {
        return this.mLabel;
    }

    public int getMinute(){
        return this.mMinute;
    }

    public int getDefaultTime() {
        return mDefaultTime;
    }

    /**
     * Overwrites mMinute too, so after a call with 45, CUSTOMTIME.getMinute() returns 45 rather
     * than -2, and a later lookup of 45 matches CUSTOMTIME directly in the loop.
     */
    public void setDefaultTime(int time) {
        this.mDefaultTime = time;
        this.mMinute = time;
    }

    public String getLabelString(Context context) {
        if (this == CUSTOMTIME) {
            // Integer division truncates: 90 minutes gives 90 / 60 = 1 hour, and 2000 gives 2000 /
            // 1440 = 1 day; exactly 60 or less falls through to the minute text.
            if ( getDefaultTime() > 60 && getDefaultTime() <= 1440) {
                return context.getString( R.string.im_assignment_remind_time_before_hour, getDefaultTime() / 60 );   //n小时前
            }
            if ( getDefaultTime() > 1440) {
                return context.getString( R.string.im_assignment_remind_time_before_day, getDefaultTime() / 1440 );   //n天前
            }
            return context.getString( R.string.im_assignment_remind_time_before_minute, getDefaultTime() );   //n分钟前
        } else {
            return context.getString( getLabel() );

        }
    }

    /**
     * Formats CUSTOMTIME the same way as getLabelString, but the fixed lead times use their own
     * reminder-phrased strings; INFINITETIME falls to its plain label.
     */
    public String getLabelRemindString(Context context) {
        if (this == CUSTOMTIME) {
            if ( getDefaultTime() > 60 && getDefaultTime() <= 1440) {
                return context.getString( R.string.im_assignment_remind_time_before_hour, getDefaultTime() / 60 );   //n小时前
            }
            if ( getDefaultTime() > 1440) {
                return context.getString( R.string.im_assignment_remind_time_before_day, getDefaultTime() / 1440 );   //n天前
            }
            return context.getString( R.string.im_assignment_remind_time_before_minute, getDefaultTime() );   //n分钟前
        } else if (this == FIFTEENMIN) {
            return context.getString( R.string.im_assignment_remind_time_fifteenmin_remind );

        } else if (this == THIRTYMIN) {
            return context.getString( R.string.im_assignment_remind_time_thirtymin_remind );

        } else if (this == ONEHOUR) {
            return context.getString( R.string.im_assignment_remind_time_onehour_remind );

        } else if (this == ThreeHOUR) {
            return context.getString( R.string.im_assignment_remind_time_threehour_remind );

        } else if (this == ONEDAY) {
            return context.getString( R.string.im_assignment_remind_time_oneday_remind );

        } else {
            return context.getString( getLabel() );

        }
    }

    public static AssignmentRemindTime getRemindTimeFrom( int remindMinute ) {
        // Checked before the loop because CUSTOMTIME comes first in values(), and its minute can
        // be changed by setDefaultTime.
        if ( remindMinute == 0 ) {
            return INFINITETIME;    //不提醒
        }
        for (AssignmentRemindTime remindTime : values()) {
            if ( remindTime.getMinute() == remindMinute ) {
                return remindTime;
            }
        }
        // Reached for any unmatched count, e.g. 45 or 2000; a value of -2 instead matches
        // CUSTOMTIME in the loop while its minute is still -2, leaving the stored default
        // unchanged.
        CUSTOMTIME.setDefaultTime(remindMinute);
        return CUSTOMTIME;
    }
}
