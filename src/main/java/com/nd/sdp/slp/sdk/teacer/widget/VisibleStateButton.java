package com.nd.sdp.slp.sdk.teacer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.nd.sdp.slp.sdk.teacer.intf.OnSizeChangeListener;

/**
 * A title-bar button that remembers the visibility it was given, so that it can be hidden for a
 * while and then shown as it was; it tells its listener when its size changes.
 */
public class VisibleStateButton extends Button {
    private int mSavedVisibility;
    private OnSizeChangeListener mOnSizeChangeListener;

    public VisibleStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // until a visibility is saved, the one the layout gives is brought back
        mSavedVisibility = getVisibility();
    }

    /** Sets the visibility; with saveStatus it is also the one that restoreVisibleState brings back. */
    public void setVisibility(int visibility, boolean saveStatus) {
        if (saveStatus) {
            mSavedVisibility = visibility;
        }
        super.setVisibility(visibility);
    }

    public void restoreVisibleState() {
        super.setVisibility(mSavedVisibility);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        mOnSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangeListener != null) {
            mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
