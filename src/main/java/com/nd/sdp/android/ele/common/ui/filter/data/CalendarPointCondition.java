/*
 * Filter condition for a single date: it holds a chosen calendar and a default, renders as a
 * CalendarPointBlock, and reports the chosen date as a key/value result.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ele.common.ui.filter.view.block.CalendarPointBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.util.TimeUtil;

import java.util.Calendar;

public class CalendarPointCondition extends AbsFilterCondition {
    private Calendar mCalendar;
    private Calendar mDefaultCalendar;

    /**
     * Overridden only to narrow the return type so chained setters keep this class.
     */
    @Override
    public CalendarPointCondition setKey(String key) {
        super.setKey(key); return this;
    }

    @Override
    public CalendarPointCondition setTitle(String title) {
        super.setTitle(title); return this;
    }

    @Override
    public SingleFilterResult getResult() {
        // An empty formatted string yields null, so the condition adds nothing to the filter.
        String result = TimeUtil.getCalendarStr(mCalendar);
        if(TextUtils.isEmpty(result)) return null;

        return new SingleFilterResult(getKey(),result);
    }

    public CalendarPointCondition setCalendar(Calendar calendar) {
        mCalendar = calendar;
        return this;
    }

    /**
     * Parses the string through TimeUtil, replacing any calendar set earlier.
     */
    public CalendarPointCondition setCalendarStr(String calendarStr) {
        mCalendar = TimeUtil.makeCalendar(calendarStr);
        return this;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    /**
     * Stored apart from the chosen calendar, so setting a default leaves the result unchanged.
     */
    public CalendarPointCondition setDefaultCalendar(Calendar defaultCalendar) {
        mDefaultCalendar = defaultCalendar; return this;
    }

    public Calendar getDefaultCalendar() {
        return mDefaultCalendar;
    }


    @Override
    public IBlock onCreateView(Context context) {
        return new CalendarPointBlock(context);
    }
}
