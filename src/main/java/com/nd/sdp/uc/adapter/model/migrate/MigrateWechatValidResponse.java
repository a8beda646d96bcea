/*
 * Jackson-mapped reply with a boolean status and a session id string; status reads false when its
 * key is missing.
 */
package com.nd.sdp.uc.adapter.model.migrate;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MigrateWechatValidResponse {

    @JsonProperty("status")
    private boolean mStatus;

    @JsonProperty("session_id")
    private String mSessionId;

    public String getSessionId() {
        return mSessionId;
    }

    public boolean isStatus() {
        return mStatus;
    }
}
