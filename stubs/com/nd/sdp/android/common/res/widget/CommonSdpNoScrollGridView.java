// Stand-in for the maker's common resource SDK, com.nd.sdp.android.common.res.widget: a grid that takes the height of all
// its rows, for use inside a scrolling page.
package com.nd.sdp.android.common.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CommonSdpNoScrollGridView extends GridView {
    public CommonSdpNoScrollGridView(Context context) {
        super(context);
    }

    public CommonSdpNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
