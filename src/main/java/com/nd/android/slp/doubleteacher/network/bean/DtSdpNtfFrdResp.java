package com.nd.android.slp.doubleteacher.network.bean;

/**
 * The answer to a friend request: code 0 when the teacher is followed.
 */
public class DtSdpNtfFrdResp {
    private int code;

    public int getCode() {
        return code;
    }
}
