// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the bar: one sort checked at a time,
// the results of its filter views kept; every change goes to its listeners.
package com.nd.sdp.android.ele.common.ui.sortFilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnSortFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NDSortFilterGroup extends LinearLayout {
    private final List<OnSortFilterChangedListener> mListeners = new ArrayList<>();
    private final Map<AbsFilterView, List<SingleFilterResult>> mFilterResults = new LinkedHashMap<>();
    private SortResult mSortResult;

    public NDSortFilterGroup(Context context) {
        this(context, null);
    }

    public NDSortFilterGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addSortFilterChangedListener(OnSortFilterChangedListener listener) {
        mListeners.add(listener);
    }

    /** A sort view was clicked: it alone is checked, and its result goes out. */
    public void onSortChecked(AbsConditionView sortView, SortResult result) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsConditionView && !(child instanceof AbsFilterView)) {
                ((AbsConditionView) child).setChecked(child == sortView);
            }
        }
        mSortResult = result;
        notifyChanged();
    }

    /** A filter view of the bar has new results. */
    public void onFilterChanged(AbsFilterView filterView, List<SingleFilterResult> results) {
        mFilterResults.put(filterView, results);
        notifyChanged();
    }

    private void notifyChanged() {
        List<SingleFilterResult> all = new ArrayList<>();
        for (List<SingleFilterResult> results : mFilterResults.values()) {
            if (results != null) {
                all.addAll(results);
            }
        }
        for (OnSortFilterChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onSortFilterChanged(mSortResult, all);
        }
    }
}
