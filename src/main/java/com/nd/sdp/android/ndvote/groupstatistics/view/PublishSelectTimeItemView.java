/*
 * Lets the user pick a vote deadline and shows it as "yyyy-MM-dd HH:mm", or as an empty label when
 * the date is the unlimited marker. setData links a LiveData and shows an initial date. Tapping
 * the label opens a date-and-time picker that starts at the current selection, or at now. Days and
 * times earlier in the current month are disabled, and minutes move in steps of 30. The picked
 * start date updates the label and is pushed to the LiveData.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.util.UnixTimeUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 投票截止时间选择
 */
public class PublishSelectTimeItemView extends LinearLayout {
    /**
     * The last date passed to setTime; the picker opens at this time unless it is the unlimited
     * marker.
     */
    private Date mSelectedTime;
    private TextView mTvTime;
    private MutableLiveData<Date> mSelectedTimeLD;
    private Context mContext;

    public PublishSelectTimeItemView(Context context) {
        this(context, null);
    }

    public PublishSelectTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_view_select_time, this);
        mTvTime = findViewById(R.id.tv_group_view_selected_time);
        mTvTime.setOnClickListener(v -> showTimePicker());
    }

    /**
     * 设置时间数据和展示UI
     */
    public void setData(MutableLiveData<Date> ld, Date date) {
        // Kept so that picker results can be published later; setData itself only updates the
        // field and label and does not write to the LiveData.
        mSelectedTimeLD = ld;
        setTime(date);
    }

    public void setTime(Date date) {
        mSelectedTime = date;
        // An unlimited date shows an empty label instead of a formatted time.
        if(VoteInfo.isUnlimitDate(date)) {
            mTvTime.setText("");
        } else {
            mTvTime.setText(UnixTimeUtil.formatFromUnixTime(date.getTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    public Date getSelectedTime() {
        return mSelectedTime;
    }

    /**
     * 展示时间选择器
     */
    private void showTimePicker() {
        CalendarModel calendarModel = new CalendarModel(mContext);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext);
        timePickerBuilder.setCalendarModel(calendarModel);
        Calendar startCalendar = Calendar.getInstance();
        // The default start is now with seconds cleared, so 14:37:52 becomes 14:37:00; setTime
        // replaces the whole value when a real date is selected.
        startCalendar.set(Calendar.SECOND, 0);
        if (!VoteInfo.isUnlimitDate(mSelectedTime)) {
            startCalendar.setTime(mSelectedTime);
        }
        timePickerBuilder.setStartTime(startCalendar);
        timePickerBuilder.setRangeYearMonth(Calendar.getInstance(), null);
        Map<Calendar, Calendar> map = new HashMap<>(1);
        // A single disabled span runs from the start of this month to one second before now, so
        // earlier moments of the current month can't be chosen.
        map.put(getMonthFirstDay(), getBeforeCurrentTime());
        timePickerBuilder.setDisableRangTime(map);
        timePickerBuilder.setMintueStep(30);
        timePickerBuilder.setDisplayType(DisplayType.YEAR_MONTH_DAY_HOUR_MIN, false)
            .setOnSelectResultListener((startDate, endDate, unlimitTime) -> {
                // Only startDate is used; the label is updated first, then the LiveData if setData
                // supplied one.
                setTime(startDate.getTime());

                if (mSelectedTimeLD != null) {
                    mSelectedTimeLD.setValue(startDate.getTime());
                }
            });
        timePickerBuilder.build().show();
    }

    /**
     * Called on the 17th at 14:37, this returns the 1st of the same month at 00:00:00.000, in the
     * default time zone.
     */
    private Calendar getMonthFirstDay() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private Calendar getBeforeCurrentTime(){
        // At 14:37:52.000 this gives 14:37:51.000 as the end of the disabled span.
        long beforeCurrentTime = System.currentTimeMillis() - 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beforeCurrentTime);
        return calendar;
    }

}
