/*
 * Bindable model for one day row of a subscription. It wraps a DayEntity for the month-day and
 * weekday labels, plus an optional range whose times form the range text. The delete icon's
 * visibility is derived from that text, not from a stored flag.
 */
package com.nd.slp.student.study.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;
import com.nd.slp.student.study.util.SubscribeUtil;

public class HasSubscribeItemModel extends BaseObservable {

    private Subscribe7DaysModel.DayEntity dayEntity;

    private MasterSubscribeRangeBean.Range rangeBean;

    private String rangeText;

    private int status;

    private boolean showDeleteIcon;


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
        // Computed on each call from rangeBean, so start 08:00 and end 09:00 yield 08:00-09:00;
        // with no range set, null is returned.
        if (rangeBean == null) {
            return null;
        }
        return SubscribeUtil.getTimeRangeFormat2(rangeBean.getStart_time(), rangeBean.getEnd_time());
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
        // The dash format always gives non-empty text, so this is true exactly when rangeBean is
        // set.
        return !TextUtils.isEmpty(getRangeText());
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }


    public Subscribe7DaysModel.DayEntity getDayEntity() {
        return dayEntity;
    }

    public MasterSubscribeRangeBean.Range getRangeBean() {
        return rangeBean;
    }

    /**
     * Sends no change notification, so bound views show the new range only after the caller
     * notifies.
     */
    public void setRangeBean(MasterSubscribeRangeBean.Range rangeBean) {
        this.rangeBean = rangeBean;
    }
}
