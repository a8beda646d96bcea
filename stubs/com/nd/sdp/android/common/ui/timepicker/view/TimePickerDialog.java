// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): a dialog of year, month
// and day wheels (the platform's NumberPickers, with the app's ids wv_year, wv_month_of_year and wv_day_of_month), and
// hour and minute wheels when a time is picked too; OK tells the result listener.
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

import java.util.Calendar;

public class TimePickerDialog extends MaterialDialog {
    private OnResultListener mListener;

    public TimePickerDialog(Context context, Calendar current) {
        this(context, current, false);
    }

    public TimePickerDialog(Context context, Calendar current, boolean withTime) {
        super(builder(context, current, withTime));
    }

    private static MaterialDialog.Builder builder(Context context, Calendar current, boolean withTime) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(new DateWheelView(context, current, withTime), false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> ((TimePickerDialog) dialog).deliver());
        return withTime ? builder.neutralText(" ") : builder;
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    private void deliver() {
        if (mListener != null) {
            mListener.onResult(((IWheelView) getCustomView()).getDateResult());
        }
    }

    static class DateWheelView extends LinearLayout implements IWheelView {
        private final NumberPicker mYear;
        private final NumberPicker mMonth;
        private final NumberPicker mDay;
        private final NumberPicker mHour;
        private final NumberPicker mMinute;

        DateWheelView(Context context, Calendar current, boolean withTime) {
            super(context);
            mYear = wheel(context, "wv_year", 1970, 2100, current.get(Calendar.YEAR));
            mMonth = wheel(context, "wv_month_of_year", 1, 12, current.get(Calendar.MONTH) + 1);
            mDay = wheel(context, "wv_day_of_month", 1, 31, current.get(Calendar.DAY_OF_MONTH));
            mHour = withTime ? wheel(context, "wv_hour", 0, 23, current.get(Calendar.HOUR_OF_DAY)) : null;
            mMinute = withTime ? wheel(context, "wv_minute", 0, 59, current.get(Calendar.MINUTE)) : null;
            NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> fitDays();
            mYear.setOnValueChangedListener(fitDays);
            mMonth.setOnValueChangedListener(fitDays);
            fitDays();
        }

        private NumberPicker wheel(Context context, String idName, int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            return picker;
        }

        private void fitDays() {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
            mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @Override
        public TimePickerResult getDateResult() {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            if (mHour != null) {
                date.set(Calendar.HOUR_OF_DAY, mHour.getValue());
                date.set(Calendar.MINUTE, mMinute.getValue());
            }
            return new TimePickerResult(date);
        }
    }
}
