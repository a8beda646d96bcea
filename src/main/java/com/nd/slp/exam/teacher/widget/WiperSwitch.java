/*
 * Wraps the platform switch so callers read its state and get its changes through a listener type
 * of their own.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch that tells its listener each change.
 */
public class WiperSwitch extends Switch {

    public WiperSwitch(Context context) {
        super(context);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNowStatus() {
        return isChecked();
    }

    /**
     * Replaces any checked-change listener set before. The listener must be non-null, since it is
     * called without a check on each change, including changes made by setChecked in code.
     */
    public void setOnChangedListener(final OnChangedListener listener) {
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.OnChanged(WiperSwitch.this, isChecked);
            }
        });
    }

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
