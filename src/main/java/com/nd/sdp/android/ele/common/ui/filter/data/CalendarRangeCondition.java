/*
 * Filter condition for a date range: it holds start and end calendars for a CalendarRangeBlock but
 * reports no single result.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.filter.view.block.CalendarRangeBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;

import java.util.Calendar;

public class CalendarRangeCondition extends AbsFilterCondition {
    private Calendar mStartTime;
    private Calendar mEndTime;

    @Override
    public CalendarRangeCondition setKey(String key) {
        super.setKey(key); return this;
    }

    @Override
    public CalendarRangeCondition setTitle(String title) {
        super.setTitle(title); return this;
    }

    @Override
    public SingleFilterResult getResult() {
        // Always null, so callers collecting results get nothing from this condition; the range is
        // read through getStartTime and getEndTime.
        return null;
    }

    /**
     * Both ends are set together, and neither is checked for null or order.
     */
    public CalendarRangeCondition setCalendar(Calendar startTime,Calendar endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        return this;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }


    @Override
    public IBlock onCreateView(Context context) {
        return new CalendarRangeBlock(context);
    }
}
