/*
 * Holds an immutable one-entry list of supported channel names and a shared mutable counter
 * starting at zero.
 */
package com.nd.sdp.android.ndpayment.util;

import java.util.Collections;
import java.util.List;

/**
 * 支持的支付渠道
 */
public class PaymentChannels {
    public static final List<String> supportedChannels = Collections.singletonList(
            "CHANNEL_EASYLINK_UPOP");

    public static int pendingCount = 0;
}
