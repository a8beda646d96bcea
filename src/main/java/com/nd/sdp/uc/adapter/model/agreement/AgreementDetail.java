/*
 * Jackson-mapped record for one entry of an agreement's items list. NON_NULL only affects writing:
 * null string fields are left out of serialized JSON, and reading is unchanged.
 */
package com.nd.sdp.uc.adapter.model.agreement;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgreementDetail {

    /**
     * Named values for the ag_type field, meant to be compared with getAgType(); a missing ag_type
     * reads as 0.
     */
    public static final int AG_TYPE_REGISTER = 0;
    public static final int AG_TYPE_LOGOUT = 1;
    public static final int AG_TYPE_LOGIN = 2;

    @JsonProperty("ag_id")
    private int mAgId;

    @JsonProperty("ag_name")
    private String mAgName;

    @JsonProperty("ag_type")
    private int mAgType;

    @JsonProperty("ag_content_url")
    private String mAgContentUrl;

    @JsonProperty("hyperlink")
    private String mHyperlink;

    public int getAgId() {
        return mAgId;
    }

    public String getAgName() {
        return mAgName;
    }

    public int getAgType() {
        return mAgType;
    }

    public String getAgContentUrl() {
        return mAgContentUrl;
    }

    public String getHyperlink() {
        return mHyperlink;
    }
}
