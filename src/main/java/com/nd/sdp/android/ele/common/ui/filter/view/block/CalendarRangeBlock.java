/*
 * Shows a date range as a filter row with a start, an end and a day total, filled in from a
 * CalendarRangeCondition when the row is bound. Tapping the row opens a range time-picker dialog,
 * and its results are written both to the labels and straight into the condition. Because the
 * condition is already updated when a date is picked, onClickOK and onClickReset do no work and
 * return false. onBindData must come first, since it inflates the views and attaches the click
 * handler.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.calendar.R;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.builder.DateOfTimeRangeBuilder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.CalendarRangeCondition;

import java.util.Calendar;

public class CalendarRangeBlock extends RelativeLayout implements IBlock {
    /**
     * Built once per block; the current date is set only here, when the block is created, and each
     * tap builds its dialog from this same builder.
     */
    private final Builder mTimeBuilder = ((DateOfTimeRangeBuilder) Builder.withDate().setUnlimited(true)).setCurrentDate(Calendar.getInstance());

    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvTotalTime;
    private TimePickerDialog mDialog;
    private CalendarRangeCondition mCondition;
    
    public CalendarRangeBlock(Context context) {
        this(context, null);
    }

    public CalendarRangeBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRangeBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The row's height is always forced to 66dp.
        setMeasuredDimension(widthMeasureSpec, ResourceUtils.dpToPx(getContext(), 66));
    }

    @Override
    public void onBindData(int pos, AbsFilterCondition cond) {
        bindCalendarLayout(cond);
    }

    private void bindCalendarLayout(AbsFilterCondition cond) {
        if (!(cond instanceof CalendarRangeCondition)) {
            return;
        }

        mCondition = (CalendarRangeCondition) cond;
        
        // The total-time view serves as the flag that the layout was already inflated, so a rebind
        // reuses the views and keeps the single click handler, which reads the latest mCondition
        // when tapped.
        if (mTvTotalTime == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_block_calendar_range, this);
            
            mTvStartTime = (TextView) findViewById(R.id.tvStartTime);
            mTvEndTime = (TextView) findViewById(R.id.tvEndTime);
            mTvTotalTime = (TextView) findViewById(R.id.tvTotalTime);
            
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one dialog is kept; an earlier one is closed before a new one is built.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    mDialog = mTimeBuilder.buildDialog(getContext());
                    mDialog.setOnResultListener(new OnResultListener() {
                        @Override
                        public void onResult(TimePickerResult... result) {
                            // The first result is the start and the second the end, and both go
                            // into the condition that the filter reads. With a single result the
                            // end and the total keep their old text. An empty result changes
                            // nothing. The total counts the days of the range, both ends included.
                            if (result != null && result.length > 0) {
                                mTvStartTime.setText(result[0].getResultString());
                                // Keeps the condition's current end, so picking just a start still
                                // leaves a full pair in the condition.
                                mCondition.setCalendar(result[0].getCalendar(), mCondition.getEndTime());
                                if (result.length > 1) {
                                    mTvEndTime.setText(result[1].getResultString());
                                    mCondition.setCalendar(result[0].getCalendar(), result[1].getCalendar());
                                    long days = Math.round((result[1].getCalendar().getTimeInMillis()
                                            - result[0].getCalendar().getTimeInMillis()) / 86400000d) + 1;
                                    mTvTotalTime.setText(String.format(getContext().getResources().getString(R.string.ele_sort_filter_time_choose_total), String.valueOf(days)));
                                }
                            }
                        }
                    });
                    mDialog.show();
                }
            });
        }
        
        if (mCondition != null) {
            // Only the start and end labels are refreshed here; the total label keeps its text
            // from the last pick.
            mTvStartTime.setText(mCondition.getStartTime() != null ? mCondition.getStartTime().toString() : null);
            mTvEndTime.setText(mCondition.getEndTime() != null ? mCondition.getEndTime().toString() : null);
        }
    }
    
    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(ResourceUtils.dpToPx(getContext(), 14));
        textView.setTextColor(getContext().getResources().getColor(R.color.color2));
        textView.setText(text);
        return textView;
    }

    @Override
    public void onDestroy() {
        // Dismisses an open dialog when the block goes away.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    
    @Override
    public boolean onCheckLegal() {
        //先默认合法
        return true;
    }

    @Override
    public boolean onClickReset() {
        // The condition already holds the picked dates, so there is nothing to reset here and the
        // result is always false.
        return false;
    }

    @Override
    public boolean onClickOK() {
        // Always false, since the dates were stored in the condition when they were picked in the
        // dialog.
        return false;
    }
}
