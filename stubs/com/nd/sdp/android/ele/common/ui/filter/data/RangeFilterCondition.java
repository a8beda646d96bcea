// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a range between a lowest and a
// highest value (either may be left empty).
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.RangeBlock;

public class RangeFilterCondition extends AbsFilterCondition {
    private String minValue = "";
    private String maxValue = "";
    private String minHint;
    private String maxHint;

    public RangeFilterCondition setMinMaxValue(String min, String max) {
        minValue = min == null ? "" : min;
        maxValue = max == null ? "" : max;
        return this;
    }

    @Override
    public RangeFilterCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public RangeFilterCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public RangeFilterCondition setMinHint(String hint) {
        minHint = hint;
        return this;
    }

    public RangeFilterCondition setMaxHint(String hint) {
        maxHint = hint;
        return this;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinHint() {
        return minHint;
    }

    public String getMaxHint() {
        return maxHint;
    }

    @Override
    public SingleFilterResult getResult() {
        if (TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
            return null;
        }
        return TextUtils.isEmpty(maxValue) ? new SingleFilterResult(getKey(), minValue)
                : new SingleFilterResult(getKey(), minValue, maxValue);
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new RangeBlock(context);
    }
}
