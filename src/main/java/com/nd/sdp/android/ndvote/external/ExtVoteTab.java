package com.nd.sdp.android.ndvote.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A tab of the vote list page as its address gives it ("tabs", a JSON list): the business type whose votes the
 * tab lists, and the tab's text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtVoteTab {
    private String sdpBizType;
    private String show;

    public String getSdpBizType() {
        return sdpBizType;
    }

    public void setSdpBizType(String sdpBizType) {
        this.sdpBizType = sdpBizType;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
