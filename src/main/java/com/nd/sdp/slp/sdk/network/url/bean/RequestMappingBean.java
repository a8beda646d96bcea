package com.nd.sdp.slp.sdk.network.url.bean;

/**
 * The path of a service's RequestMapping, appended to the base URL.
 */
@Deprecated
public class RequestMappingBean {
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
