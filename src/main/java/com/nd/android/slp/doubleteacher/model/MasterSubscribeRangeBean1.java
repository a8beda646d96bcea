/*
 * Models one day of bookable time ranges: a date string, a weekday number, a booking time limit
 * and a list of Range entries. Each Range carries flags, a student, start and end text and a
 * status. getShortDateStr turns subscribe_date into a short label, and getDateStr builds on it by
 * adding a weekday name, so both need subscribe_date in yyyy-MM-dd form.
 */
package com.nd.android.slp.doubleteacher.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.util.DateUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 导师申请时间段Bean
 */
public class MasterSubscribeRangeBean1 implements Serializable{
    private String subscribe_date;
    private String shortDateStr;
    private String dateStr;
    /**
     * Weekday number as received; getDateStr passes it unchanged to DateUtil.getWeekStrFromServer
     * for the label text.
     */
    private int week_day;
    /**
     * Minutes before its start within which a range can no longer be booked.
     */
    private int subscribe_time_limit;

    /**
     * Held by reference: setRanges stores the given list and getRanges returns that same list, so
     * edits made through either side are shared.
     */
    private List<Range> ranges;

    /**
     * Although it extends BaseObservable, none of its setters send change notifications, so bound
     * views pick up new values only when they are rebound.
     */
    public static class Range extends BaseObservable implements Serializable {

        /*** 时间段是否设置 */
        private boolean isSet = false;
        private boolean isSubscribed = false;
        /*** 时间段是否可点击 */
        private boolean isEnable;
        private String student_id;
        private String student_real_name;
        private String start_time;
        private String end_time;
        /**
         * Kept as a raw int; no value is interpreted inside this class.
         */
        private int status;

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public boolean isSet() {
            return isSet;
        }

        public void setSet(boolean set) {
            isSet = set;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getStudent_real_name() {
            return student_real_name;
        }

        public void setStudent_real_name(String student_real_name) {
            this.student_real_name = student_real_name;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Returns an empty string when subscribe_date is null or when DateUtil.parseDate gives -1,
     * which the code treats as a failed parse. Otherwise the date is reformatted as MM.dd and
     * compared with today's MM.dd. Only month and day take part, so the year is ignored. A match
     * yields the localized today string, and anything else yields the MM.dd text.
     */
    public String getShortDateStr() {
        String result = "";
        if (subscribe_date != null){
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            String strResult = "";
            String todayMMdd = DateUtil.formatDate(new Date().getTime(), "MM.dd");

            long time = DateUtil.parseDate(subscribe_date, "yyyy-MM-dd");
            if(time != -1) {
                String date = DateUtil.formatDate(time, "MM.dd");
                // A null application context falls back to the MM.dd text, because the today
                // string cannot be loaded without it.
                if (context != null && todayMMdd != null && todayMMdd.equals(date)) {
                    strResult = context.getString(R.string.sdk_common_teacher_master_subscribe_today);
                } else {
                    strResult = date;
                }
                result = strResult;

            }
        }
        return result;
    }

    /**
     * Built fresh on each call from getShortDateStr, so the result follows the current clock.
     * Produces label(weekday), or an empty string whenever the short label is empty.
     */
    public String getDateStr() {
        String shortDateStr = getShortDateStr();
        if(!TextUtils.isEmpty(shortDateStr)) {
                return shortDateStr + "(" + DateUtil.getWeekStrFromServer(this.week_day) + ")";
        }else{
            return "";
        }
    }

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


    public List<Range> getRanges() {
        return ranges;
    }

    public void setRanges(List<Range> ranges) {
        this.ranges = ranges;
    }

    public int getSubscribe_time_limit() {
        return subscribe_time_limit;
    }
}
