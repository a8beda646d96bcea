// Stand-in for the maker's time picker UI library: a picked time.
package com.nd.sdp.android.common.ui.timepicker.data;

import java.util.Calendar;

public class TimePickerResult {
    private final Calendar mCalendar;

    public TimePickerResult(Calendar calendar) {
        mCalendar = calendar;
    }

    /** The picked date and time (Gregorian). */
    public Calendar getSonarCalendar() {
        return mCalendar;
    }
}
