// Stand-in for the maker's time picker UI library (com.nd.sdp.android.common.ui.timepicker): builds a date, or a date
// and time, picker dialog.
package com.nd.sdp.android.common.ui.timepicker.builder;

import android.content.Context;

import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;

import java.util.Calendar;

public class Builder {
    Calendar mCurrent = Calendar.getInstance();
    boolean mUnlimited;
    boolean mWithTime;

    public static Builder withDate() {
        return new Builder();
    }

    public static Builder withDateAndTime() {
        Builder builder = new Builder();
        builder.mWithTime = true;
        return builder;
    }

    public Builder setCurrentDate(Calendar calendar) {
        mCurrent = (Calendar) calendar.clone();
        return this;
    }

    /** Whether times before now may be picked. */
    public Builder setUnlimited(boolean unlimited) {
        mUnlimited = unlimited;
        return this;
    }

    public TimePickerDialog buildDialog(Context context) {
        return TimePickerDialog.create(context, mCurrent, mUnlimited, mWithTime);
    }
}
