/*
 * Wraps the items array of extend-info entries, and the list stays null when items is absent.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserExtendInfoSum {
    @SerializedName("items")
    @JsonProperty("items")
    public List<UserExtendInfo> userExtendInfoList;
}
