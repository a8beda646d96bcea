// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): an item of the bar, a text that can be
// checked; a click hands it to its group.
package com.nd.sdp.android.ele.common.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;

public abstract class AbsConditionView extends TextView implements View.OnClickListener {
    private boolean mChecked;

    public AbsConditionView(Context context) {
        this(context, null);
    }

    public AbsConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(24, 24, 24, 24);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
    }

    protected NDSortFilterGroup getGroup() {
        return getParent() instanceof NDSortFilterGroup ? (NDSortFilterGroup) getParent() : null;
    }

    @Override
    public void onClick(View v) {
        onConditionClick();
    }

    protected abstract void onConditionClick();
}
