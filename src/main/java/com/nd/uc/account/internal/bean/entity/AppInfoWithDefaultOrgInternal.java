/*
 * Read-only holder for an app's info together with its default organisation, filled by Jackson
 * from snake_case JSON keys. Getter and setter auto-detection is turned off, so Jackson binds only
 * the annotated private fields. Unknown keys are skipped, and absent keys leave Java defaults:
 * false, null or 0.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.AppInfoWithDefaultOrg;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppInfoWithDefaultOrgInternal implements AppInfoWithDefaultOrg {

    @JsonProperty("enable_v4")
    private boolean enableV4;

    @JsonProperty("tenant_id")
    private String tenantId;

    @JsonProperty("sdp_app_id")
    private String sdpAppId;

    @JsonProperty("inst_id")
    private String instId;

    /**
     * Stored as an int rather than a boolean, so JSON numbers are expected here.
     */
    @JsonProperty("is_mix")
    private int isMix;

    /**
     * Stays 0 when the JSON lacks default_org_id.
     */
    @JsonProperty("default_org_id")
    private long defaultOrgId;

    @Override
    public boolean enableV4() {
        return enableV4;
    }

    @Override
    public String tenantId() {
        return tenantId;
    }

    @Override
    public String sdpAppId() {
        return sdpAppId;
    }

    @Override
    public String instId() {
        return instId;
    }

    @Override
    public int isMix() {
        return isMix;
    }

    @Override
    public long defaultOrgId() {
        return defaultOrgId;
    }
}
