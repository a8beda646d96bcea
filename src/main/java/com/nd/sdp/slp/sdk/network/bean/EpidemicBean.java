package com.nd.sdp.slp.sdk.network.bean;

/**
 * A server config entry (configs/{config_key}): its value, a JSON text.
 */
public class EpidemicBean {
    private String value;

    public String getValue() {
        return value;
    }
}
