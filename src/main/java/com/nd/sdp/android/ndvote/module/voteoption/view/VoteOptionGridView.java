package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

/**
 * The picture options of a vote, in rows of a fixed number of equal columns.
 */
public class VoteOptionGridView extends GridLayout {
    public VoteOptionGridView(Context context, int columns) {
        super(context);
        setColumnCount(columns);
    }

    @Override
    public void addView(View child) {
        LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
        params.width = 0;
        super.addView(child, params);
    }
}
