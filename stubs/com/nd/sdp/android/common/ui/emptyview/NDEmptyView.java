// Stand-in for the maker's common UI empty view: shown in place of a list that has nothing.
package com.nd.sdp.android.common.ui.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NDEmptyView extends FrameLayout {
    public NDEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
