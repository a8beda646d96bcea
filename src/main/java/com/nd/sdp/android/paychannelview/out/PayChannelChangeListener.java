/*
 * Told the payment channel the user switched to, as a string.
 */
package com.nd.sdp.android.paychannelview.out;

/**
 * 支付渠道切换监听
 */
public interface PayChannelChangeListener {
    void onPayChannelChange(String payChannel);
}
