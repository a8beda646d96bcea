// Stand-in for the maker's time picker UI library: a picker of a date, hour and minute.
package com.nd.sdp.android.common.ui.timepicker.builder;

public class DateOfHourMinuteBuilder extends Builder {
    public static Builder withDateAndTime() {
        return Builder.withDateAndTime();
    }
}
