// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the block of a range: its title and
// two number fields.
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.RangeFilterCondition;

public class RangeBlock extends AbsCommBlock {
    private RangeFilterCondition mCondition;
    private EditText mMin;
    private EditText mMax;

    public RangeBlock(Context context) {
        super(context, null, 0);
        setOrientation(VERTICAL);
    }

    @Override
    public void onBindData(int pos, AbsFilterCondition cond) {
        super.onBindData(pos, cond);
        mCondition = (RangeFilterCondition) cond;
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(cond.getTitle());
        addView(title);
        mMin = field(mCondition.getMinHint(), mCondition.getMinValue());
        mMax = field(mCondition.getMaxHint(), mCondition.getMaxValue());
    }

    private EditText field(String hint, String value) {
        EditText field = new EditText(getContext());
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setHint(hint);
        field.setText(value);
        addView(field);
        return field;
    }

    @Override
    public boolean onClickReset() {
        mMin.setText("");
        mMax.setText("");
        return true;
    }

    @Override
    public boolean onClickOK() {
        String min = mMin.getText().toString().trim();
        String max = mMax.getText().toString().trim();
        boolean changed = !min.equals(mCondition.getMinValue()) || !max.equals(mCondition.getMaxValue());
        mCondition.setMinMaxValue(min, max);
        return changed;
    }
}
