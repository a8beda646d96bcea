/*
 * Observable row model for one day with an optional booked time range. Month and week labels come
 * from the DayEntity, the range text is formatted from the range bean on each read, and the delete
 * icon shows exactly when that text is non-empty.
 */
package com.nd.android.slp.doubleteacher.model;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.android.slp.doubleteacher.util.SubscribeUtil;

public class HasSubscribeItemModel extends BaseObservable {

    private int status;
    private boolean showDeleteIcon;
    private String rangeText;
    private Subscribe7DaysModel.DayEntity dayEntity;
    private MasterSubscribeRangeBean1.Range rangeBean;

    /**
     * Only the day entity is kept; the resources argument is not stored.
     */
    public HasSubscribeItemModel(Resources resources, Subscribe7DaysModel.DayEntity dayEntity) {
        this.dayEntity = dayEntity;
    }

    @Bindable
    public String getMonthDay() {
        return dayEntity.getMonthDay();
    }

    @Bindable
    public String getWeekDay() {
        return dayEntity.getWeekDay();
    }

    @Bindable
    public String getRangeText() {
        if (rangeBean == null) {
            return null;
        }
        // Formatted through SubscribeUtil from start and end time on every call; null while no
        // range bean is set.
        return SubscribeUtil.getTimeRangeFormat2(this.rangeBean.getStart_time(), this.rangeBean.getEnd_time());
    }

    public void setRangeText(String rangeText) {
        this.rangeText = rangeText;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Bindable
    public boolean isShowDeleteIcon() {

        // Null or empty range text hides the icon, so setting a range bean is what shows it.
        return !TextUtils.isEmpty(getRangeText());
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public Subscribe7DaysModel.DayEntity getDayEntity() {
        return dayEntity;
    }

    public MasterSubscribeRangeBean1.Range getRangeBean() {
        return rangeBean;
    }

    /**
     * No notify call follows, so bound views refresh only when the caller triggers one.
     */
    public void setRangeBean(MasterSubscribeRangeBean1.Range rangeBean) {
        this.rangeBean = rangeBean;
    }
}
