package com.nd.schoollife.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The search screen's tag cloud: tags laid out in rows, each row as full as it fits. */
public class FlowLayout extends com.nd.module_collections.ui.widget.flow.FlowLayout {
    private int orientation;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The flow's direction; rows run horizontally (0), as the search screen sets. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }
}
