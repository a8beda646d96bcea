// Stand-in for the maker's time picker: a dialog with the platform's date and time pickers; a time in a
// disabled range is not taken, and the minutes move in the given steps. The pickers are spinners: they leave the
// dialog's buttons room on a small screen (a clock TimePicker brings a button panel that the dialog takes for its own).
// The time's spinners come from Holo's TimePicker style: without a style the platform's legacy layout has a Button for
// AM/PM, and each turn of the hour or minute then reads the AM/PM spinner's missing input.
package com.nd.sdp.android.common.timepicker2.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;

import java.util.Calendar;
import java.util.Map;

public class TimePickerBuilder {
    private final Context mContext;
    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private Map<Calendar, Calendar> mDisabled;
    private int mMinuteStep = 1;
    private DisplayType mDisplayType = DisplayType.YEAR_MONTH_DAY_HOUR_MIN;
    private OnSelectResultListener mListener;

    public interface OnSelectResultListener {
        void onSelectResult(Calendar startDate, Calendar endDate, boolean unlimitTime);
    }

    public TimePickerBuilder(Context context) {
        mContext = context;
    }

    public TimePickerBuilder setCalendarModel(CalendarModel calendarModel) {
        return this;
    }

    public TimePickerBuilder setStartTime(Calendar startTime) {
        mStartTime = startTime;
        return this;
    }

    public TimePickerBuilder setRangeYearMonth(Calendar start, Calendar end) {
        mRangeStart = start;
        mRangeEnd = end;
        return this;
    }

    public TimePickerBuilder setDisableRangTime(Map<Calendar, Calendar> disabled) {
        mDisabled = disabled;
        return this;
    }

    public TimePickerBuilder setMintueStep(int step) {
        mMinuteStep = Math.max(1, step);
        return this;
    }

    public TimePickerBuilder setDisplayType(DisplayType displayType, boolean unlimit) {
        mDisplayType = displayType;
        return this;
    }

    public TimePickerBuilder setOnSelectResultListener(OnSelectResultListener listener) {
        mListener = listener;
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(mContext, null, 0);
        datePicker.setCalendarViewShown(false);
        datePicker.updateDate(mStartTime.get(Calendar.YEAR), mStartTime.get(Calendar.MONTH), mStartTime.get(Calendar.DAY_OF_MONTH));
        if (mRangeStart != null) {
            datePicker.setMinDate(mRangeStart.getTimeInMillis() - 1);
        }
        if (mRangeEnd != null) {
            datePicker.setMaxDate(mRangeEnd.getTimeInMillis());
        }
        layout.addView(datePicker);
        TimePicker timePicker = new TimePicker(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light), null,
                android.R.attr.timePickerStyle);
        NumberPicker minutes = timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        String[] steps = new String[59 / mMinuteStep + 1];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = String.format("%02d", i * mMinuteStep);
        }
        minutes.setMaxValue(steps.length - 1);
        minutes.setDisplayedValues(steps);
        // The minute wheel turns only the minute: the platform's listener moves the hour at each step between its ends.
        minutes.setOnValueChangedListener((wheel, oldValue, newValue) -> { });
        timePicker.setHour(mStartTime.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(mStartTime.get(Calendar.MINUTE) / mMinuteStep);
        if (mDisplayType == DisplayType.YEAR_MONTH_DAY_HOUR_MIN) {
            layout.addView(timePicker);
        }
        return new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    if (mDisplayType == DisplayType.YEAR_MONTH_DAY_HOUR_MIN) {
                        chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        chosen.set(Calendar.MINUTE, minutes.getValue() * mMinuteStep);
                    }
                    if (mListener != null && !isDisabled(chosen)) {
                        mListener.onSelectResult(chosen, null, false);
                    }
                })
                .create();
    }

    private boolean isDisabled(Calendar time) {
        if (mDisabled != null) {
            for (Map.Entry<Calendar, Calendar> range : mDisabled.entrySet()) {
                if (!time.before(range.getKey()) && !time.after(range.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
