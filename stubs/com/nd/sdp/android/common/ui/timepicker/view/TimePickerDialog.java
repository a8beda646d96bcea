// Stand-in for the maker's time picker UI library: a dialog with a date and a time picker; OK tells the listener.
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

import java.util.Calendar;

public class TimePickerDialog extends MaterialDialog {
    private OnResultListener mListener;
    private final DatePicker mDate;
    private final TimePicker mTime;

    private TimePickerDialog(MaterialDialog.Builder builder, DatePicker date, TimePicker time) {
        super(builder);
        mDate = date;
        mTime = time;
    }

    public static TimePickerDialog create(Context context, Calendar current, boolean unlimited) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker date = new DatePicker(context);
        date.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (!unlimited) {
            date.setMinDate(System.currentTimeMillis() - 1000);
        }
        TimePicker time = new TimePicker(context);
        time.setIs24HourView(true);
        time.setHour(current.get(Calendar.HOUR_OF_DAY));
        time.setMinute(current.get(Calendar.MINUTE));
        layout.addView(date);
        layout.addView(time);
        TimePickerDialog[] dialog = new TimePickerDialog[1];
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(layout, true)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .neutralText(" ")
                .onPositive((d, which) -> dialog[0].deliver());
        dialog[0] = new TimePickerDialog(builder, date, time);
        return dialog[0];
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    private void deliver() {
        Calendar picked = Calendar.getInstance();
        picked.set(mDate.getYear(), mDate.getMonth(), mDate.getDayOfMonth(), mTime.getHour(), mTime.getMinute(), 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (mListener != null) {
            mListener.onResult(new TimePickerResult(picked));
        }
    }
}
