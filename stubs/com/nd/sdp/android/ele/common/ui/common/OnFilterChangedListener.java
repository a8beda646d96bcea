// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): told the results of a filter view
// when they change.
package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;

import java.util.List;

public interface OnFilterChangedListener {
    void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> singleResultList);
}
