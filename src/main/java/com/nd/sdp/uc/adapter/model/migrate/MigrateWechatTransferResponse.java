/*
 * Jackson-mapped holder for a single string read from the result key.
 */
package com.nd.sdp.uc.adapter.model.migrate;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MigrateWechatTransferResponse {

    @JsonProperty("result")
    private String mResult;

    public String getResult() {
        return mResult;
    }
}
