// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): one choice out of a list.
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;

import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.SingleChoiceBlock;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterCondition extends AbsFilterCondition {
    private List<ConditionTreeNode> data = new ArrayList<>();
    private ConditionTreeNode selected;

    public SingleFilterCondition setData(List<ConditionTreeNode> data) {
        this.data = data == null ? new ArrayList<ConditionTreeNode>() : data;
        return this;
    }

    public List<ConditionTreeNode> getData() {
        return data;
    }

    public ConditionTreeNode getSelected() {
        return selected;
    }

    public void setSelected(ConditionTreeNode node) {
        selected = node;
    }

    @Override
    public SingleFilterResult getResult() {
        return selected == null ? null : new SingleFilterResult(getKey(), selected.getValue());
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new SingleChoiceBlock(context);
    }
}
