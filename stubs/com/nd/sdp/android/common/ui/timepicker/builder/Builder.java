// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): builds a date dialog.
package com.nd.sdp.android.common.ui.timepicker.builder;

import android.content.Context;

import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;

import java.util.Calendar;

public class Builder {
    private Calendar mCurrentDate = Calendar.getInstance();
    private boolean mWithTime;

    public static Builder withDate() {
        return new DateOfTimeRangeBuilder();
    }

    /** Whether the date may go beyond the picker's default range: the wheels offer any date either way. */
    public Builder setUnlimited(boolean unlimited) {
        return this;
    }

    public static Builder withDateAndTime() {
        Builder builder = new Builder();
        builder.mWithTime = true;
        return builder;
    }

    public Builder setCurrentDate(Calendar currentDate) {
        mCurrentDate = currentDate;
        return this;
    }

    public TimePickerDialog buildDialog(Context context) {
        return new TimePickerDialog(context, mCurrentDate, mWithTime);
    }
}
