// Stand-in for the maker's time picker: which fields it asks for.
package com.nd.sdp.android.common.timepicker2.config;

public enum DisplayType {
    YEAR_MONTH_DAY,
    YEAR_MONTH_DAY_HOUR_MIN
}
