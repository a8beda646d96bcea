/*
 * Represents the duration choice with no end: it matches settings whose end time is zero or
 * negative, reports an end time of 0, and is marked as the default.
 */
package com.nd.android.im.remindview.remindItem.durationItem;

import android.content.Context;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.RemindDurationItemView;

public class DurationItem_Forever implements IDurationItem{

    private OnDurationSelectListener mListener;
    private RemindSettingBean mData;

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_forever;
    }

    @Override
    public void onClick(RemindDurationItemView itemView) {
        // With no listener set, a click does nothing; otherwise the item held by the clicked view
        // is passed on.
        if (mListener != null) {
            mListener.onDurationSelected(itemView.getItem());
        }
    }

    @Override
    public void setOnDurationSelectListener(OnDurationSelectListener l) {
        mListener = l;
    }

    @Override
    public String getContent(Context context) {
        return context.getString(getTitle());
    }

    @Override
    public boolean validForData(RemindSettingBean data) {
        mData = data;
        // A stored end time of 0 or below means no end, so both 0 and -1 match here.
        return data.getEndTime() <= 0;
    }

    @Override
    public long getEndTime() {
        return 0;
    }

    @Override
    public boolean isDefault() {
        return true;
    }
}
