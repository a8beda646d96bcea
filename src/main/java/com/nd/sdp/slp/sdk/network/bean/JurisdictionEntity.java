/*
 * Maps master_hide_status for both Gson and Jackson into a primitive boolean. A missing key
 * therefore reads as false, and Jackson ignores unknown keys.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 按钮可见权限
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class JurisdictionEntity implements Serializable {

    @SerializedName("master_hide_status")
    @JsonProperty("master_hide_status")
    private boolean masterHideStatus;

    public boolean isMasterHideStatus() {
        return masterHideStatus;
    }

    public void setMasterHideStatus(boolean masterHideStatus) {
        this.masterHideStatus = masterHideStatus;
    }
}
