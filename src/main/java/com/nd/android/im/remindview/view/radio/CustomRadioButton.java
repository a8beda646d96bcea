/*
 * Radio button that ignores toggle(), so a click never flips its own checked state and it changes
 * only through explicit setChecked calls; it keeps only the first click listener it is given.
 */
package com.nd.android.im.remindview.view.radio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CustomRadioButton extends AppCompatRadioButton {

    private OnClickListener mListener;

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The first non-null listener wins and every later call is ignored, so a listener set
        // afterwards cannot replace it.
        if (mListener == null) {
            mListener = l;
            super.setOnClickListener(l);
        }
    }
}
