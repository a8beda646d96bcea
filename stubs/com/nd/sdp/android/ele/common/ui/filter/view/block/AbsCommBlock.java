// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a block laid out as a row.
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;

public abstract class AbsCommBlock extends LinearLayout implements IBlock {
    private int mPosition;

    public AbsCommBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindData(int pos, AbsFilterCondition cond) {
        mPosition = pos;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onCheckLegal() {
        return true;
    }
}
