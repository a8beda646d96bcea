/*
 * Carries the after-sale reasons as one string, bound from the JSON key "reasons" and only
 * readable after deserialization.
 */
package com.nd.android.aftersalesdk.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class AfterSaleReasonInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("reasons")
    private String reasons;

    public String getReasons() {
        return reasons;
    }
}
