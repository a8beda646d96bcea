/*
 * Maps the anonymous-vote setting to the integer code (0 or 1) that getValue returns.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

/**
 * Vote匿名投票枚举
 */
public enum Anonymous {
    /*非匿名*/
    NORMAL(0),

    /*匿名*/
    DISABLED(1);

    private int value;

    Anonymous(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
