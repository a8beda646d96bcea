// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): told the sort and the filters
// chosen whenever one of them changes.
package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;

import java.util.List;

public interface OnSortFilterChangedListener {
    void onSortFilterChanged(SortResult sortResult, List<SingleFilterResult> filterResults);
}
