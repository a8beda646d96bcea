// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): an item of the bar that filters;
// its listeners and its group hear its results.
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsFilterView extends AbsConditionView {
    private final List<OnFilterChangedListener> mListeners = new ArrayList<>();

    public AbsFilterView(Context context) {
        super(context);
    }

    public AbsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFilterChangedListener(OnFilterChangedListener listener) {
        mListeners.add(listener);
    }

    protected void notifyFilterChanged(List<SingleFilterResult> results) {
        setChecked(!results.isEmpty());
        for (OnFilterChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onFilterResultChanged(this, results);
        }
        NDSortFilterGroup group = getGroup();
        if (group != null) {
            group.onFilterChanged(this, results);
        }
    }
}
