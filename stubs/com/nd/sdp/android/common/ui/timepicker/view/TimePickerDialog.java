// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): a dialog of year, month
// and day wheels (the platform's NumberPickers, with the app's ids wv_year, wv_month_of_year and wv_day_of_month),
// OK and Cancel buttons below them.
package com.nd.sdp.android.common.ui.timepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

import java.util.Calendar;

public class TimePickerDialog extends Dialog {
    private final DateWheelView mWheelView;
    private final Button mPositive;
    private final Button mNegative;
    private OnResultListener mOnResultListener;

    public TimePickerDialog(Context context, Calendar current) {
        super(context);
        mWheelView = new DateWheelView(context, current);
        mPositive = new Button(context);
        mPositive.setText(android.R.string.ok);
        mPositive.setOnClickListener(v -> {
            if (mOnResultListener != null) {
                mOnResultListener.onResult(mWheelView.getDateResult());
            }
            dismiss();
        });
        mNegative = new Button(context);
        mNegative.setText(android.R.string.cancel);
        mNegative.setOnClickListener(v -> cancel());
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(mNegative);
        buttons.addView(mPositive);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mWheelView);
        content.addView(buttons);
        setContentView(content);
    }

    /** Told the picked date when OK is pressed. */
    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    public View getCustomView() {
        return mWheelView;
    }

    /** Labels a button; an empty label hides it. */
    public void setActionButton(DialogAction action, CharSequence text) {
        Button button = action == DialogAction.POSITIVE ? mPositive : action == DialogAction.NEGATIVE ? mNegative : null;
        if (button != null) {
            button.setText(text);
            button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    static class DateWheelView extends LinearLayout implements IWheelView {
        private final NumberPicker mYear;
        private final NumberPicker mMonth;
        private final NumberPicker mDay;

        DateWheelView(Context context, Calendar current) {
            super(context);
            mYear = wheel(context, "wv_year", 1970, 2100, current.get(Calendar.YEAR));
            mMonth = wheel(context, "wv_month_of_year", 1, 12, current.get(Calendar.MONTH) + 1);
            mDay = wheel(context, "wv_day_of_month", 1, 31, current.get(Calendar.DAY_OF_MONTH));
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
            return new TimePickerResult(date);
        }
    }
}
