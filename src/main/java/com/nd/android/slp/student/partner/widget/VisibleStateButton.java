/*
 * A Button that can save a visibility in its view tag and later reapply it, so callers can hide or
 * show it for a while and then restore the saved state.
 */
package com.nd.android.slp.student.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class VisibleStateButton extends Button {
    public VisibleStateButton(Context context) {
        super(context);
    }

    public VisibleStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibleStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VisibleStateButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setVisibility(int visibility, boolean saveStatus) {
        setVisibility(visibility);
        // The value is stored as an Integer tag, replacing any other tag.
        if (saveStatus) {
            setTag(visibility);
        }
    }

    public void restoreVisibleState() {
        Object visibleTag = getTag();
        // Nothing happens when no state was saved; any non-Integer tag fails the cast.
        if (visibleTag != null) {
            setVisibility(((Integer)visibleTag).intValue());
        }
    }
}
