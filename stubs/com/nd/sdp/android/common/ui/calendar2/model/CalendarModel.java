// Stand-in for the maker's calendar widget: the calendar a time picker shows (the device's default).
package com.nd.sdp.android.common.ui.calendar2.model;

import android.content.Context;

public class CalendarModel {
    public CalendarModel(Context context) {
    }
}
