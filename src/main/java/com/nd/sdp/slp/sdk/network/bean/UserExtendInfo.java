/*
 * Holds mandatory_binding as an int for both Gson and Jackson, and a missing key reads as 0.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class UserExtendInfo {

    @SerializedName("mandatory_binding")
    @JsonProperty("mandatory_binding")
    public int mandatoryBinding;
}
