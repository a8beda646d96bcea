/*
 * Gson maps the JSON keys title, event and slpuri onto these three public string fields.
 */
package com.nd.sdp.slp.sdk.model;

import com.google.gson.annotations.SerializedName;

public class PushEventExtraData {
    @SerializedName("title")
    public String title;

    @SerializedName("event")
    public String event;

    @SerializedName("slpuri")
    public String slpuri;

}
