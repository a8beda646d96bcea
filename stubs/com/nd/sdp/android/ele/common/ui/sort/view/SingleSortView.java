// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the view of a single sort.
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;

public class SingleSortView extends AbsConditionView {
    private SingleSortCondition mCondition;

    public SingleSortView(Context context) {
        super(context);
    }

    public void setCondition(SingleSortCondition condition) {
        mCondition = condition;
        setText(condition.getText());
    }

    @Override
    protected void onConditionClick() {
        NDSortFilterGroup group = getGroup();
        if (group != null && mCondition != null) {
            group.onSortChecked(this, new SortResult(mCondition.getKey(), mCondition.getValue()));
        }
    }
}
