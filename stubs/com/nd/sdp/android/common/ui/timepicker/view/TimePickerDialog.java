// Stand-in for the maker's time picker UI library (com.nd.sdp.android.common.ui.timepicker): a dialog of year, month
// and day wheels (the platform's NumberPickers, with the app's ids wv_year, wv_month_of_year and wv_day_of_month), with
// hour and minute wheels when a time is picked too; OK tells the listener.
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
    private final WheelView mWheels;

    private TimePickerDialog(MaterialDialog.Builder builder, WheelView wheels) {
        super(builder);
        mWheels = wheels;
    }

    public static TimePickerDialog create(Context context, Calendar current, boolean unlimited, boolean withTime) {
        WheelView wheels = new WheelView(context, current, unlimited, withTime);
        TimePickerDialog[] dialog = new TimePickerDialog[1];
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(wheels, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .neutralText(" ")
                .onPositive((d, which) -> dialog[0].deliver());
        dialog[0] = new TimePickerDialog(builder, wheels);
        return dialog[0];
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    private void deliver() {
        if (mListener != null) {
            mListener.onResult(mWheels.getDateResult());
        }
    }

    static class WheelView extends LinearLayout implements IWheelView {
        private final NumberPicker mYear;
        private final NumberPicker mMonth;
        private final NumberPicker mDay;
        private NumberPicker mHour;
        private NumberPicker mMinute;

        WheelView(Context context, Calendar current, boolean unlimited, boolean withTime) {
            super(context);
            int year = current.get(Calendar.YEAR);
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            mYear = wheel(context, "wv_year", unlimited ? 1970 : Math.min(year, thisYear), 2100, year);
            mMonth = wheel(context, "wv_month_of_year", 1, 12, current.get(Calendar.MONTH) + 1);
            mDay = wheel(context, "wv_day_of_month", 1, 31, current.get(Calendar.DAY_OF_MONTH));
            if (withTime) {
                mHour = wheel(context, null, 0, 23, current.get(Calendar.HOUR_OF_DAY));
                mMinute = wheel(context, null, 0, 59, current.get(Calendar.MINUTE));
            }
            NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> fitDays();
            mYear.setOnValueChangedListener(fitDays);
            mMonth.setOnValueChangedListener(fitDays);
            fitDays();
        }

        private NumberPicker wheel(Context context, String idName, int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            if (idName != null) {
                picker.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
            }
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
            date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(),
                    mHour == null ? 0 : mHour.getValue(), mMinute == null ? 0 : mMinute.getValue(), 0);
            return new TimePickerResult(date);
        }
    }
}
