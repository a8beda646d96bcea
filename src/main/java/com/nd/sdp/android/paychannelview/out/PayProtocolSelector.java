/*
 * A checkable payment-protocol control: its view, a check-change listener, and setting, reading or
 * toggling the checked state.
 */
package com.nd.sdp.android.paychannelview.out;

import android.view.View;

/**
 * UI控件支付协议选择器
 */
public interface PayProtocolSelector {
    View getView();

    void setPayProtocolCheckChangeListener(PayProtocolCheckChangeListener listener);

    void setChecked(boolean checked);

    boolean isChecked();

    void toggle();
}
