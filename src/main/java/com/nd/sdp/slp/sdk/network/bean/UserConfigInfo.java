/*
 * Per-user display settings mapped from snake_case keys for both Gson and Jackson: three view
 * flags plus the phone and email values shown with them. The primitive booleans read as false when
 * a key is missing, and the String fields stay null.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class UserConfigInfo {

    @SerializedName("questionnaire_view")
    @JsonProperty("questionnaire_view")
    public boolean questionnaireView;
    @SerializedName("custom_tel_view")
    @JsonProperty("custom_tel_view")
    public boolean customTelView;
    @SerializedName("custom_tel")
    @JsonProperty("custom_tel")
    public String customTel;
    @SerializedName("custom_tel_all")
    @JsonProperty("custom_tel_all")
    public String customTelAll;
    @SerializedName("custom_email_view")
    @JsonProperty("custom_email_view")
    public boolean customEmailView;
    @SerializedName("custom_email")
    @JsonProperty("custom_email")
    public String customEmail;
}
