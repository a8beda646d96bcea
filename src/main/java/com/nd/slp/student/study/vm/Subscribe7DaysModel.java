/*
 * Builds the seven selectable days for booking, starting today, and holds the booking reason with
 * its live length. The constructor fills the day list once. setSubscribeDay later rewrites the
 * same seven entries from a given start date, and setSelectedIndex highlights one of them. Each
 * DayEntity notifies its own background change, while this model notifies the reason and length
 * and, after a selection, everything.
 */
package com.nd.slp.student.study.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Subscribe7DaysModel extends BaseObservable {

    private int selectedIndex;


    private String subscribeReason;
    private int reasonLength;


    private int maxLength=250;


    /**
     * Per-instance formats give each day's full date, unpadded day of month and zero-padded
     * month-day; the fifth gives 5 with d and 05 in MM-dd.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private List<DayEntity> days = new ArrayList<>();
    List<String> listChineseDayOfWeek;

    public Subscribe7DaysModel(Resources resources) {
        // The array is indexed by weekday 0 to 6 below, so it needs at least seven labels, with
        // Sunday's at index 0.
        listChineseDayOfWeek = Arrays.asList(resources.getStringArray(R.array.slp_chinese_day_of_week));
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Adds nothing on the first pass and one day on each later pass, so the entries run
            // from today to six days later.
            calendar.add(Calendar.DAY_OF_YEAR, i > 0 ? 1 : 0);
            DayEntity day = new DayEntity();
            day.setDate(dateFormat.format(calendar.getTime()));
            day.setDay(dayFormat.format(calendar.getTime()));
            day.setMonthDay(monthDayFormat.format(calendar.getTime()));
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
            // gives an index from 0 to 6.
            day.setIntWeekDay(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            day.setWeekDay(listChineseDayOfWeek.get(day.getIntWeekDay()));
            days.add(day);
        }
    }

    public void setSubscribeDay(String date) {
        Calendar calendar = Calendar.getInstance();
        // Expects yyyy-MM-dd: the fixed substrings pick year, month and day. The month drops by
        // one because Calendar months start at 0, so 03 becomes 2. A shorter or non-numeric string
        // throws.
        calendar.set(Integer.parseInt(date.substring(0, 4)),
                Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8, 10)));
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, i > 0 ? 1 : 0);
            // Rewrites the seven entries from the constructor in place, so existing references
            // stay valid, and sends no change notification from here.
            DayEntity day = days.get(i);
            day.setDate(dateFormat.format(calendar.getTime()));
            day.setDay(dayFormat.format(calendar.getTime()));
            day.setMonthDay(monthDayFormat.format(calendar.getTime()));
            day.setIntWeekDay(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            day.setWeekDay(listChineseDayOfWeek.get(day.getIntWeekDay()));
        }
    }


    @Bindable
    public List<DayEntity> getDays() {
        return days;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < days.size(); i++) {
            DayEntity day = days.get(i);
            // An index outside 0 to 6 matches no day, so every day gets background 0.
            if (i == selectedIndex) {
                day.setBackgroundResId(R.drawable.slp_student_bg_master_subscribe_date_selected);
            } else {
                day.setBackgroundResId(0);
            }
        }
        // Each day has already notified its own background; this then tells observers that every
        // property of the model may have changed.
        notifyChange();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    public static class DayEntity extends BaseObservable {
        private String date;
        private String day;
        private int intWeekDay;
        private String weekDay;
        private String monthDay;

        private int backgroundResId;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getIntWeekDay() {
            return intWeekDay;
        }

        public void setIntWeekDay(int intWeekDay) {
            this.intWeekDay = intWeekDay;
        }


        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        @Bindable
        public int getBackgroundResId() {
            return backgroundResId;
        }

        public void setBackgroundResId(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            notifyPropertyChanged(BR.backgroundResId);
        }
    }


    @Bindable
    public String getSubscribeReason() {
        return subscribeReason;
    }

    public void setSubscribeReason(String subscribeReason) {
        this.subscribeReason = subscribeReason;
        notifyPropertyChanged(BR.subscribeReason);
        notifyLength();
    }


    @Bindable
    public int getReasonLength() {
        return reasonLength;
    }

    private void notifyLength() {
        // A null or empty reason counts as 0; otherwise the character count is used, so a
        // 12-character reason gives 12.
        if (TextUtils.isEmpty(subscribeReason)){
            reasonLength=0;
        }else {
            reasonLength = subscribeReason.length();
        }
        notifyPropertyChanged(BR.reasonLength);
    }


    public int getMaxLength() {
        return maxLength;
    }
}
