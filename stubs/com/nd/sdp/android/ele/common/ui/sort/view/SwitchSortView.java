// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the view of a sort that switches
// between down and up.
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SwitchSortCondition;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;

public class SwitchSortView extends AbsConditionView {
    private SwitchSortCondition mCondition;
    private boolean mUp;

    public SwitchSortView(Context context) {
        super(context);
    }

    public void setCondition(SwitchSortCondition condition) {
        mCondition = condition;
        setText(condition.getText());
    }

    @Override
    protected void onConditionClick() {
        NDSortFilterGroup group = getGroup();
        if (group == null || mCondition == null) {
            return;
        }
        mUp = isChecked() && !mUp;
        group.onSortChecked(this, new SortResult(mCondition.getKey(),
                mUp ? mCondition.getSwitchUpValue() : mCondition.getSwitchDownValue()));
    }
}
