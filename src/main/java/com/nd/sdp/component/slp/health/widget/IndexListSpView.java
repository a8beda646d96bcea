package com.nd.sdp.component.slp.health.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.slp.exam.teacher.widget.IndexListView;

/**
 * The side bar of index letters beside a health student list: the app's index bar, told to a
 * listener of the health screens.
 */
public class IndexListSpView extends IndexListView {

    public IndexListSpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        super.setOnLetterUpdateListener(listener);
    }

    public interface OnLetterUpdateListener extends IndexListView.OnLetterUpdateListener {
    }
}
