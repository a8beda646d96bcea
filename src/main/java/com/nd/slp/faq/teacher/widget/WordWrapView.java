package com.nd.slp.faq.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.slp.sdk.view.FlowLayout;

/**
 * Lays its children (the question-type tags) out in rows, wrapping to a new row when one is full.
 */
public class WordWrapView extends FlowLayout {

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
