/*
 * Bindable view model holding a start and end date for display, plus a selector type string that
 * decides whether the teacher recommendation mode is on.
 */
package com.nd.slp.res.model;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Description：选择推荐日期显示填充文本
 */

public class RecommendDateModel extends BaseObservable {

    private String startDate, endDate;

    /**
     * Starts as "teacher", so isTeacherRecommend is true until setSelectorType changes it.
     */
    private String mSelectorType = "teacher";
    private Resources resources;

    public RecommendDateModel(Resources resources) {
        this.resources = resources;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * 设置筛选时间段文本
     */
    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Both bound properties derive from the two dates, so both are notified.
        notifyPropertyChanged(BR.dateRangeValue);
        notifyPropertyChanged(BR.dateRange);
    }

    @Bindable
    public String getDateRange() {
        // Both dates must be non-empty; otherwise the range text is blank, matching
        // isDateRangeValue returning false.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            return String.format(resources.getString(R.string.slp_res_start_end_date_value), startDate, endDate);
        } else {
            return "";
        }
    }

    @Bindable
    public boolean isDateRangeValue() {
        return !TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate);
    }


    /**
     * 设置是否教师推荐资源
     */
    public void setSelectorType(String selectorType) {
        mSelectorType = selectorType;
        // notifyChange refreshes every bound property, not just isTeacherRecommend.
        notifyChange();
    }


    /**
     * 是否是老师精选
     **/
    public
    @Bindable
    boolean isTeacherRecommend() {
        return mSelectorType.equals("teacher");
    }

    /**
     * 精选推荐
     **/
    public
    @Bindable
    String getTeacherRecommendRadioButtonText() {
        // Fixed resource text that does not depend on the selector type.
        return resources.getString(R.string.slp_res_center_filter_special);
    }

}
