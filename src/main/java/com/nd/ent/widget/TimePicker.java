/*
 * Keeps hour and minute wheels in one Calendar that starts at the moment the picker is made: any
 * wheel change writes both wheels' values into it and hands each listener its own copy.
 */
package com.nd.ent.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hour and minute wheels, starting at now; each change is told to the listeners.
 */
public class TimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnTimeChangeListener {
        void onChange(Calendar calendar);
    }

    private final List<OnTimeChangeListener> listeners = new ArrayList<>();
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker hour;
    private final NumberPicker minute;

    public TimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Both wheels start at 0, so hours run 0 to 23 on the 24-hour clock and minutes 0 to 59.
        hour = addWheel(23, calendar.get(Calendar.HOUR_OF_DAY));
        minute = addWheel(59, calendar.get(Calendar.MINUTE));
    }

    private NumberPicker addWheel(int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only hour and minute are set; the date, seconds and milliseconds stay as they were when
        // the picker was made.
        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        calendar.set(Calendar.MINUTE, minute.getValue());
        // A copy of the list lets a listener remove itself while being called; each gets a clone,
        // leaving this calendar untouched.
        for (OnTimeChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange((Calendar) calendar.clone());
        }
    }

    public void addOnDateChangeListener(OnTimeChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnDateChangeListener(OnTimeChangeListener listener) {
        listeners.remove(listener);
    }
}
