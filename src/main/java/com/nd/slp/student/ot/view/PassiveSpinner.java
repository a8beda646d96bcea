/*
 * Spinner subclass that passes each platform constructor straight to Spinner, with the same
 * arguments in the same order.
 */
package com.nd.slp.student.ot.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * 可被动改变选项的Spinner
 */

public class PassiveSpinner extends Spinner {
    private boolean isAutoSelect = true;

    public PassiveSpinner(Context context) {
        super(context);
    }

    /**
     * mode picks the popup style, Spinner.MODE_DIALOG or Spinner.MODE_DROPDOWN.
     */
    public PassiveSpinner(Context context, int mode) {
        super(context, mode);
    }

    public PassiveSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassiveSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PassiveSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public PassiveSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }

    /**
     * The Spinner constructor that takes a popup Theme exists only from API level 23.
     */
    public PassiveSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
    }
}
