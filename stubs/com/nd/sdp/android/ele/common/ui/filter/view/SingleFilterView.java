// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): an item of the bar that opens the
// list of its condition's choices; the one picked is its result.
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.app.AlertDialog;
import android.content.Context;

import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterView extends AbsFilterView {
    private SingleFilterCondition mCondition;

    public SingleFilterView(Context context) {
        super(context);
    }

    public void setCondition(SingleFilterCondition condition) {
        mCondition = condition;
    }

    @Override
    protected void onConditionClick() {
        if (mCondition == null) {
            return;
        }
        final List<ConditionTreeNode> nodes = mCondition.getData();
        String[] texts = new String[nodes.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = nodes.get(i).getText();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(mCondition.getTitle())
                .setItems(texts, (dialog, which) -> {
                    mCondition.setSelected(nodes.get(which));
                    setText(nodes.get(which).getText());
                    List<SingleFilterResult> results = new ArrayList<>();
                    results.add(mCondition.getResult());
                    notifyFilterChanged(results);
                })
                .show();
    }
}
