/*
 * Bindable model for one date's available subscribe slots. setData swaps in new ranges, rebuilds
 * the matching formatted strings, then notifies bindings. Getters return the internal lists
 * themselves, so holders see later setData changes.
 */
package com.nd.slp.student.study.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean.Range;
import com.nd.slp.student.study.util.SubscribeUtil;

import java.util.ArrayList;
import java.util.List;

public class AvailableSubscribeTimeModel extends BaseObservable {

    private String date;
    private final List<Range> ranges = new ArrayList<>();
    private final List<String> rangeTexts = new ArrayList<>();

    /**
     * Public flag that starts false; nothing in this class sets it.
     */
    public final ObservableBoolean isNodata = new ObservableBoolean(false);

    public AvailableSubscribeTimeModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setData(String subscribeDta, List<Range> ranges) {
        this.date = subscribeDta;
        // Clears and refills instead of reassigning, so lists already handed out stay current; a
        // null ranges argument makes addAll throw.
        this.ranges.clear();
        this.ranges.addAll(ranges);
        this.rangeTexts.clear();
        for (Range r : this.ranges) {
            // Entry i of rangeTexts is the text for entry i of ranges.
            rangeTexts.add(SubscribeUtil.getTimeRangeFormat1(r.getStart_time(), r.getEnd_time()));
        }
        // notifyChange refreshes every bindable property, not only rangeTexts.
        notifyChange();
    }

    @Bindable
    public List<String> getRangeTexts() {
        return rangeTexts;
    }

    public String getDate() {
        return date;
    }

    public List<Range> getRanges() {
        return ranges;
    }
}
