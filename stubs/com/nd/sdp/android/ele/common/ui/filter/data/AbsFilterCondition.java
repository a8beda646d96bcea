// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a condition of the filter panel:
// its key, title, result and the block that edits it.
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;

public abstract class AbsFilterCondition {
    private String key;
    private String title;

    public AbsFilterCondition setKey(String key) {
        this.key = key;
        return this;
    }

    public AbsFilterCondition setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    /** What is chosen; null when nothing is. */
    public abstract SingleFilterResult getResult();

    public abstract IBlock onCreateView(Context context);
}
