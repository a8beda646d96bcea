/*
 * Shows a single date as a filter row: a title and the chosen date, both filled in from a
 * CalendarPointCondition when the row is bound. Tapping the row opens a time-picker dialog seeded
 * with the condition's date, and the picked value goes only into the date label. The condition
 * changes only in onClickOK, which parses the label back into a calendar, while onClickReset puts
 * the default date back into the label. onBindData must run first, since it inflates the views
 * that the other methods write to.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.calendar.R;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.builder.DateOfTimeRangeBuilder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.CalendarPointCondition;
import com.nd.sdp.android.ele.common.ui.util.TimeUtil;

import java.util.Calendar;

/**
 * 日历区块
 */
public class CalendarPointBlock extends AbsCommBlock {
    /**
     * One builder serves the whole life of the block, and each tap resets its current date before
     * building a dialog, so the start date set here is replaced on the first tap.
     */
    private final Builder mTimeBuilder = ((DateOfTimeRangeBuilder) Builder.withDate().setUnlimited(true)).setCurrentDate(Calendar.getInstance());

    private TextView mTvChooseText;
    private TextView mTvCalendar;
    private TimePickerDialog mDialog;
    private CalendarPointCondition mCondition;

    public CalendarPointBlock(Context context) {
        this(context, null);
    }
    
    public CalendarPointBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CalendarPointBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width that the children produced but always forces the row to 44dp high.
        setMeasuredDimension(getMeasuredWidth(), ResourceUtils.dpToPx(getContext(), 44));
    }

    @Override
    public void onBindData(int pos, AbsFilterCondition cond) {
        super.onBindData(pos, cond);
        bindCalendarLayout(cond);
    }

    private void bindCalendarLayout(AbsFilterCondition cond) {
        // Any other condition type is ignored, so the block keeps whatever condition and text it
        // showed before.
        if (!(cond instanceof CalendarPointCondition)) {
            return;
        }

        mCondition = (CalendarPointCondition) cond;

        // A rebind reuses the views inflated the first time, so the layout and the click handler
        // are added only once. The handler reads mCondition when tapped, so it always uses the
        // most recently bound condition.
        if (mTvCalendar == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_block_calendar_point, this);
            
            mTvChooseText = (TextView) findViewById(R.id.tvChooseText);
            mTvCalendar = (TextView) findViewById(R.id.tvCalendar);
            
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes any earlier dialog and detaches its listener, so a late result from
                    // it cannot overwrite the label.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog.setOnResultListener(null);
                        mDialog = null;
                    }
                    Calendar currentCalendar = mCondition.getCalendar();
                    // A condition with no date opens the picker on the current time.
                    if (currentCalendar == null) {
                        currentCalendar = Calendar.getInstance();
                    }
                    mDialog = mTimeBuilder
                            .setCurrentDate(currentCalendar)
                            .buildDialog(getContext());
                    mDialog.setOnResultListener(new OnResultListener() {
                        @Override
                        public void onResult(TimePickerResult... result) {
                            if (result != null && result.length > 0) {
                                // Only the label changes here; the condition is left alone until
                                // onClickOK reads the label back.
                                mTvCalendar.setText(result[0].getResultString());
                            } else {
                                mTvCalendar.setText(null);
                            }
                        }
                    });
                    mDialog.show();
                }
            });
        }

        if (mCondition != null) {
            String title = mCondition.getTitle();
            mTvChooseText.setText(
                    TextUtils.isEmpty(title) ? 
                            getContext().getResources().getString(R.string.ele_sort_filter_time_choose) : title);
            
            Calendar calendar = mCondition.getCalendar();
            mTvCalendar.setText(TimeUtil.getCalendarStr(calendar));
        }
        
    }

    @Override
    public boolean onClickReset() {
        if (mCondition != null) {
            // The label shows the default date, but the condition keeps its own date until
            // onClickOK runs.
            mTvCalendar.setText(TimeUtil.getCalendarStr(mCondition.getDefaultCalendar()));
            String currentTime = TimeUtil.getCalendarStr(mCondition.getCalendar());
            String defaultTime = TimeUtil.getCalendarStr(mCondition.getDefaultCalendar());
            // Returns true when the condition's date text differs from the default's. The equality
            // is tested from whichever side is not null, so if both are null neither test passes
            // and the result is true.
            return !((currentTime != null && currentTime.equals(defaultTime)) || (defaultTime != null && defaultTime.equals(currentTime)));
        } else {
            mTvCalendar.setText(null);
            return false;
        }
    }

    @Override
    public boolean onClickOK() {
        if (mCondition != null) {
            String currentTime = TimeUtil.getCalendarStr(mCondition.getCalendar());
            // getText().toString() never gives null, so an empty label yields an empty string,
            // which then goes to makeCalendar.
            String uiTime = mTvCalendar.getText().toString();
            mCondition.setCalendar(TimeUtil.makeCalendar(uiTime));
            // Returns true when the label differs from the date the condition held before this
            // call, for example when the user picked a new date in the dialog.
            return !((currentTime != null && currentTime.equals(uiTime)) || (uiTime != null && uiTime.equals(currentTime)));
        }
        return false;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open when the block goes away and drops its listener, so it
        // cannot call back into this view.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog.setOnResultListener(null);
            mDialog = null;
        }
    }
}
