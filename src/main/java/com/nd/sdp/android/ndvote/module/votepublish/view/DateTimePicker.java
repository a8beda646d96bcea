/*
 * Keeps one Calendar, mTime, that a date spinner and a 24-hour time picker both write into. Each
 * picker's change listener updates only its own fields of mTime and then calls notifyChanged,
 * which hands the listener the whole moment as milliseconds and as separate fields. setTime goes
 * the other way: it loads mTime from milliseconds and pushes it into both pickers. The constructor
 * fills the pickers with the current time before any listener can be set, so nothing is reported
 * then.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date and a time of day, picked together; each change is reported with the whole date and time.
 */
public class DateTimePicker extends LinearLayout {
    /**
     * The date part; its change listener is attached through init in setTime.
     */
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    /**
     * The single source of the picked moment; seconds and milliseconds stay as they were when it
     * was created or last set.
     */
    private final Calendar mTime = Calendar.getInstance();
    private OnDateTimeChangedListener mListener;

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, long timeInMillis, int year, int monthOfYear, int dayOfMonth,
                               int hourOfDay, int minute);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDatePicker = new DatePicker(context, null, 0);
        // Only the spinners show, with no calendar grid.
        mDatePicker.setCalendarViewShown(false);
        // The time picker takes its look from the Holo Light theme rather than from the host's
        // theme.
        mTimePicker = new TimePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light), null,
                android.R.attr.timePickerStyle);
        mTimePicker.setIs24HourView(true);
        addView(mDatePicker);
        addView(mTimePicker);
        mTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            mTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mTime.set(Calendar.MINUTE, minute);
            notifyChanged();
        });
        setTime(mTime.getTimeInMillis());
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        mListener = listener;
    }

    public void setTime(long timeInMillis) {
        mTime.setTimeInMillis(timeInMillis);
        mDatePicker.init(mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Sets the date only; the hour and minute already in mTime are kept.
                    mTime.set(year, monthOfYear, dayOfMonth);
                    notifyChanged();
                });
        // The minute is read before setHour, because setHour can report through the time listener
        // above, which copies the picker's still-old minute into mTime.
        int minute = mTime.get(Calendar.MINUTE);
        mTimePicker.setHour(mTime.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(minute);
    }

    private void notifyChanged() {
        if (mListener != null) {
            // The month is Calendar's zero-based month, so May arrives as 4.
            mListener.onDateTimeChanged(this, mTime.getTimeInMillis(), mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH),
                    mTime.get(Calendar.DAY_OF_MONTH), mTime.get(Calendar.HOUR_OF_DAY), mTime.get(Calendar.MINUTE));
        }
    }
}
