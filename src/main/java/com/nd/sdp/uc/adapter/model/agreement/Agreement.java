/*
 * Jackson-mapped holder for one agreement entry. Each private field is filled from the JSON key
 * named in its @JsonProperty, and the getters return the values as read.
 */
package com.nd.sdp.uc.adapter.model.agreement;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Agreement {

    @JsonProperty("display")
    private int mDisplay;

    @JsonProperty("protocol_content")
    private String mProtocolContent;

    @JsonProperty("checkout_mode")
    private int mCheckoutMode;

    @JsonProperty("language")
    private String mLanguage;

    @JsonProperty("sdp_app_id")
    private String mSdpAppId;

    @JsonProperty("update_time")
    private long mUpdateTime;

    /**
     * Each element is bound from one object in the JSON items array into an AgreementDetail. The
     * field stays null when the key is absent, since it has no initializer.
     */
    @JsonProperty("items")
    private List<AgreementDetail> mItems;

    public int getDisplay() {
        return mDisplay;
    }

    public String getProtocolContent() {
        return mProtocolContent;
    }

    public int getCheckoutMode() {
        return mCheckoutMode;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public List<AgreementDetail> getItems() {
        return mItems;
    }
}
