/*
 * Represents the duration choice that ends at a chosen date and time. validForData takes the end
 * time from the settings when it is positive and builds the display text. A click opens a
 * date-and-time picker that is built lazily and then reused; its result updates the end time and
 * text before the listener is notified. validForData must run before the first click, because the
 * picker reads the stored settings.
 */
package com.nd.android.im.remindview.remindItem.durationItem;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.RemindDurationItemView;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;

import java.util.Calendar;

public class DurationItem_Till implements IDurationItem {

    private OnDurationSelectListener mListener;
    private TimePickerDialog mTimePickerDialog;
    private RemindSettingBean mData;
    private long mEndTime;
    /**
     * Holds the title plus the formatted end time, and stays null until validForData matches or
     * the picker returns a result.
     */
    private String mContent;

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_till;
    }

    @Override
    public void onClick(RemindDurationItemView itemView) {
        showTimePicker(itemView.getContext());
    }

    @Override
    public void setOnDurationSelectListener(OnDurationSelectListener l) {
        this.mListener = l;
        // Clearing the listener also drops the cached dialog, so the next click builds a fresh one
        // from the current settings.
        if(l == null){
            mTimePickerDialog = null;
        }
    }

    @Override
    public String getContent(Context context) {
        return mContent;
    }

    @Override
    public boolean validForData(RemindSettingBean data) {
        mData = data;
        if (data.getEndTime() > 0) {
            mEndTime = data.getEndTime();
            // Uses the context held by the BusinessConfig singleton, since no view context is
            // passed in here.
            mContent = getContentString(mEndTime, BusinessConfig.getInstance().getContext());
            return true;
        }
        return false;
    }

    @Override
    public long getEndTime() {
        return mEndTime;
    }

    private void showTimePicker(final Context pContext) {
        // The dialog is built once and reused, and its start date is fixed when it is built. Later
        // changes to mData do not move that date until the listener is cleared.
        if (mTimePickerDialog == null) {
            Calendar calendar;
            // With no saved end time, the picker opens one month from now: called on 10 March, it
            // starts on 10 April.
            if (mData.getEndTime() <= 0) {
                calendar = getTodayInNextMonth();
            } else {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mData.getEndTime());
            }
            mTimePickerDialog = Builder.withDateAndTime()
                    .setCurrentDate(calendar)
                    .buildDialog(pContext);
            mTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            mTimePickerDialog.setOnResultListener(new OnResultListener() {
                @Override
                public void onResult(TimePickerResult... pTimePickerResults) {
                    // A null or empty result leaves the previous end time and text unchanged, yet
                    // the listener is still notified below.
                    if (pTimePickerResults != null && pTimePickerResults.length > 0) {
                        mEndTime = pTimePickerResults[0].getSonarCalendar().getTimeInMillis();
                        mContent = getContentString(mEndTime, pContext);
                    }
                    mListener.onDurationSelected(DurationItem_Till.this);
                }
            });
        }
        mTimePickerDialog.show();
    }

    private String getContentString(long time, Context context) {
        String sub = TimeUtils.getDisplayTimeString(time);
        // Gives the title text, two spaces, then the time text from TimeUtils.
        return context.getString(getTitle()) + "  " + sub;
    }

    private Calendar getTodayInNextMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return calendar;
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
