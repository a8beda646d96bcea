/*
 * Maps each vote lifecycle state, from unpublished through finished, to the integer code 1 to 5
 * that getStatus returns.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

/**
 * 投票状态
 */
public enum VoteStatus {
    /*未发布，数据库默认值*/
    UNPUB(1),
    /*已发布，未开始*/
    PUBNOSTART(2),
    /*已开始*/
    START(3),
    /*暂停*/
    PAUSE(4),
    /*完结*/
    FINISH(5);

    VoteStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    private int status;

}
