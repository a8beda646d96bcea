// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): the builder of a date
// dialog, as Builder.withDate() makes it.
package com.nd.sdp.android.common.ui.timepicker.builder;

import java.util.Calendar;

public class DateOfTimeRangeBuilder extends Builder {
    @Override
    public DateOfTimeRangeBuilder setCurrentDate(Calendar currentDate) {
        super.setCurrentDate(currentDate);
        return this;
    }
}
