package com.nd.android.slp.doubleteacher.network.bean;

/**
 * A server setting read from configs/{config_key}; its value is a JSON string.
 */
public class ConfigBean {
    private String value;

    public String getValue() {
        return value;
    }
}
