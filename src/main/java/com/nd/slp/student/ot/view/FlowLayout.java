package com.nd.slp.student.ot.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A layout that places its children in rows, wrapping to a new row when one is full: the
 * collections module's flow layout under the name the online-teacher layouts give it.
 */
public class FlowLayout extends com.nd.module_collections.ui.widget.flow.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
