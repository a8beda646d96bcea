// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the block of a single-choice
// condition: its title and a radio button a choice.
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;

public class SingleChoiceBlock extends AbsCommBlock {
    private SingleFilterCondition mCondition;
    private RadioGroup mGroup;

    public SingleChoiceBlock(Context context) {
        super(context, null, 0);
        setOrientation(VERTICAL);
    }

    @Override
    public void onBindData(int pos, AbsFilterCondition cond) {
        super.onBindData(pos, cond);
        mCondition = (SingleFilterCondition) cond;
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(cond.getTitle());
        addView(title);
        mGroup = new RadioGroup(getContext());
        for (ConditionTreeNode node : mCondition.getData()) {
            RadioButton button = new RadioButton(getContext());
            button.setText(node.getText());
            button.setTag(node);
            mGroup.addView(button);
            button.setChecked(node == mCondition.getSelected());
        }
        addView(mGroup);
    }

    @Override
    public boolean onClickReset() {
        boolean changed = mGroup.getCheckedRadioButtonId() != -1;
        mGroup.clearCheck();
        return changed;
    }

    @Override
    public boolean onClickOK() {
        ConditionTreeNode chosen = null;
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) mGroup.getChildAt(i);
            if (button.isChecked()) {
                chosen = (ConditionTreeNode) button.getTag();
            }
        }
        boolean changed = chosen != mCondition.getSelected();
        mCondition.setSelected(chosen);
        return changed;
    }
}
