// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): the picked date.
package com.nd.sdp.android.common.ui.timepicker.data;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerResult {
    private final Calendar calendar;

    public TimePickerResult(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The picked date and time (Gregorian). */
    public Calendar getSonarCalendar() {
        return calendar;
    }

    /** The date as yyyy-MM-dd, so that texts compare as the dates do. */
    public String getResultString() {
        return String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
