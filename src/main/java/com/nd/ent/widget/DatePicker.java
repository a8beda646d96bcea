/*
 * Keeps three wheels of year, month and day in one Calendar: any wheel change rebuilds the date
 * from the wheels, shrinks the day wheel to the month's length and hands each listener its own
 * copy.
 */
package com.nd.ent.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels, starting at today; each change is told to the listeners.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnDateChangeListener {
        void onChange(Calendar calendar);
    }

    private final List<OnDateChangeListener> listeners = new ArrayList<>();
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int thisYear = calendar.get(Calendar.YEAR);
        // The year wheel spans a hundred years either side of the current year.
        year = addWheel(thisYear - 100, thisYear + 100, thisYear);
        // The month wheel counts 1 to 12 while Calendar.MONTH counts 0 to 11, hence the +1 here
        // and the -1 in onValueChange.
        month = addWheel(1, 12, calendar.get(Calendar.MONTH) + 1);
        day = addWheel(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Day 1 is set first so that setting year and month cannot roll over: from the 31st,
        // moving to a 30-day month would otherwise push the date into the next month before its
        // length is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year.getValue());
        calendar.set(Calendar.MONTH, month.getValue() - 1);
        // A shorter month moves the day back to its last day.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(lastDay);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), lastDay));
        // Called over a copy of the list, so a listener may remove itself; each gets a clone,
        // leaving this calendar unchanged.
        for (OnDateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange((Calendar) calendar.clone());
        }
    }


    public void addOnDateChangeListener(OnDateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnDateChangeListener(OnDateChangeListener listener) {
        listeners.remove(listener);
    }
}
