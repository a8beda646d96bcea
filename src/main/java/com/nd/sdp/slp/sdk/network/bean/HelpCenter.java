/*
 * Help-centre entry whose id is mapped from help_center_id for both Gson and Jackson; hidden is
 * boxed, so it stays null when absent.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class HelpCenter implements Serializable {

    @SerializedName("help_center_id")
    @JsonProperty("help_center_id")
    public String helpCenterId;

    public Boolean hidden;
}
