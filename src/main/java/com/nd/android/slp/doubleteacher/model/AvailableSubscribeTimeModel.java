/*
 * Observable view model for one date's available time ranges. setData replaces the ranges,
 * rebuilds the parallel list of display strings through SubscribeUtil and notifies all bindings;
 * the displaySubscribed value is read live from the attached activity.
 */
package com.nd.android.slp.doubleteacher.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.nd.android.slp.doubleteacher.MasterSubscribeActivity;
import com.nd.android.slp.doubleteacher.util.SubscribeUtil;

import java.util.ArrayList;
import java.util.List;

public class AvailableSubscribeTimeModel extends BaseObservable {

    private MasterSubscribeActivity activity;
    private final List<MasterSubscribeRangeBean1.Range> ranges = new ArrayList<>();
    private final List<String> rangeTexts = new ArrayList<>();
    private String date;
    public final ObservableBoolean isNodata = new ObservableBoolean(false);

    public void setData(String date, List<MasterSubscribeRangeBean1.Range> ranges) {
        this.date = date;
        // Contents are replaced in the final lists, so anyone holding these list references sees
        // the new data, and rangeTexts stays index-aligned with ranges.
        this.ranges.clear();
        this.ranges.addAll(ranges);
        rangeTexts.clear();
        for(MasterSubscribeRangeBean1.Range range : this.ranges) {
            rangeTexts.add(SubscribeUtil.getTimeRangeFormat1(range.getStart_time(), range.getEnd_time()));
        }
        // notifyChange refreshes every bindable property, not just rangeTexts.
        notifyChange();
    }

    @Bindable
    public List<String> getRangeTexts() {
        return rangeTexts;
    }

    public String getDate() {
        return date;
    }

    public List<MasterSubscribeRangeBean1.Range> getRanges() {
        return ranges;
    }

    public void setActivity(MasterSubscribeActivity activity) {
        this.activity = activity;
    }

    @Bindable
    public boolean isDisplaySubscribed() {
        // Without an activity set, the value defaults to false.
        if (activity != null) {
            return activity.isDisplaySubscribed();
        }
        return false;
    }
}
