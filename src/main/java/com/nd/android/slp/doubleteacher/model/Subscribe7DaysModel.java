/*
 * Backs a seven-day picker and a reason text box through data binding. The constructor fills days
 * with one DayEntity per day, from today through six days ahead. Each entry holds a yyyy-MM-dd
 * date, the day of month, an MM月dd日 label, a 0-based weekday and its name. setSubscribeDay later
 * rewrites those same seven entries from another start date. setSelectedIndex marks one entry
 * through its background, and setSubscribeReason keeps reasonLength in step with the text.
 */
package com.nd.android.slp.doubleteacher.model;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Subscribe7DaysModel extends BaseObservable {
    /**
     * Only reported through getMaxLength; setSubscribeReason stores text of any length.
     */
    private int maxLength = 250;
    public static class DayEntity extends BaseObservable{
        private String date;
        private String day;
        private String weekDay;
        private int intWeekDay;
        private String monthDay;


        private int backgroundResId; // 选中时设置成Res资源，否则设置为0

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

        /**
         * 格式: "MM月dd日"
         * @return MM月dd日
         */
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
        }
    }
    /**
     * SimpleDateFormat is not synchronized, so these shared instances must not be used from
     * several threads at once.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    /**
     * Indexed by intWeekDay, so the resource array needs at least seven names, with Sunday first.
     */
    List<String> listChineseDayOfWeek;

    public Subscribe7DaysModel(Resources res) {
        listChineseDayOfWeek = Arrays.asList(res.getStringArray(R.array.slp_dt_chinese_day_of_week));
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Adds 0 on the first pass and 1 on each later pass, giving today and then one through
            // six days ahead.
            calendar.add(Calendar.DAY_OF_YEAR, i > 0 ? 1 : 0);

            DayEntity dayEntity = new DayEntity();
            dayEntity.setDate(dateFormat.format(calendar.getTime()));
            dayEntity.setDay(dayFormat.format(calendar.getTime()));
            dayEntity.setMonthDay(monthDayFormat.format(calendar.getTime()));
            // 从0-6:星期日 至 星期六
            dayEntity.setIntWeekDay(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            dayEntity.setWeekDay(listChineseDayOfWeek.get(dayEntity.getIntWeekDay()));
            days.add(dayEntity);
        }
    }

    /**
     * Expects at least ten characters in yyyy-MM-dd form; otherwise substring or parseInt throws.
     * Rewrites the seven entries the constructor created, in place, and sends no change
     * notification itself.
     */
    public void setSubscribeDay(String dateStr){
        Calendar tempCalendar = Calendar.getInstance();
        int year = Integer.parseInt(dateStr.substring(0, 4));
        // Calendar months count from 0, so a text month of 01 becomes 0.
        int month = Integer.parseInt(dateStr.substring(5, 7))-1;
        int day = Integer.parseInt(dateStr.substring(8, 10));
        // Keeps the current time of day. A lenient Calendar rolls out-of-range parts over, so a
        // day of 32 lands in the following month.
        tempCalendar.set(year, month, day);
        for (int i = 0; i < 7; i++) {
            tempCalendar.add(Calendar.DAY_OF_YEAR, i > 0 ? 1 : 0);

            DayEntity dayEntity = days.get(i);
            dayEntity.setDate(dateFormat.format(tempCalendar.getTime()));
            dayEntity.setDay(dayFormat.format(tempCalendar.getTime()));
            dayEntity.setMonthDay(monthDayFormat.format(tempCalendar.getTime()));
            // 从0-6:星期日 至 星期六
            dayEntity.setIntWeekDay(tempCalendar.get(Calendar.DAY_OF_WEEK) - 1);
            dayEntity.setWeekDay(listChineseDayOfWeek.get(dayEntity.getIntWeekDay()));
        }
    }

    /**
     * Declared after the constructor, but instance initializers run before the constructor body,
     * so the list already exists when the constructor adds to it.
     */
    private List<DayEntity> days = new ArrayList<>();
    @Bindable
    public List<DayEntity> getDays() {
        return days;
    }

    private int selectedIndex;
    /**
     * An index outside 0 to 6, such as -1, clears every background. DayEntity.setBackgroundResId
     * does not notify, so notifyChange here refreshes all bindings of this model instead.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < days.size(); i++) {
            DayEntity de = days.get(i);
            if (i == index) {
                de.setBackgroundResId(R.drawable.slp_double_teacher_bg_master_subscribe_date_selected);
            } else {
                de.setBackgroundResId(0);
            }
        }
        notifyChange();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    private String subscribeReason;
      @Bindable
    public String getSubscribeReason() {
        return subscribeReason;
    }

    public void setSubscribeReason(String subscribeReason) {
        this.subscribeReason = subscribeReason;
        notifyPropertyChanged(BR.subscribeReason);
        notifyLength();
    }

    private int reasonLength;

    @Bindable
    public int getReasonLength() {
        return reasonLength;
    }

       /**
        * Null and empty text both give 0. Because setSubscribeReason announces the new text before
        * calling this, listeners see the new text before the new length.
        */
       private void notifyLength() {
        if (TextUtils.isEmpty(subscribeReason)) {
            this.reasonLength = 0;
        } else {
            this.reasonLength = subscribeReason.length();
        }
        notifyPropertyChanged(BR.reasonLength);
    }

    public int getMaxLength() {
        return maxLength;
    }
}
