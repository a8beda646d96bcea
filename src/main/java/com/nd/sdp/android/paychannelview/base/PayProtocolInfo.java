package com.nd.sdp.android.paychannelview.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A payment protocol as the payment component describes it: whether it shows, its name, code and page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayProtocolInfo {
    @JsonProperty("protocol_enable")
    private boolean enable;
    @JsonProperty("protocol_url")
    private String url;
    @JsonProperty("protocol_code")
    private String code;
    @JsonProperty("protocol_name")
    private String name;

    public boolean isEnable() {
        return enable;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
