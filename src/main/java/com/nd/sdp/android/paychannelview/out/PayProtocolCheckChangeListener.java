/*
 * Told the payment protocol's new checked state when it changes.
 */
package com.nd.sdp.android.paychannelview.out;

/**
 * 支付协议勾选状态监听
 */
public interface PayProtocolCheckChangeListener {
    void onPayProtocolCheckChange(boolean checked);
}
