package com.nd.slp.student.study.network.bean;

/**
 * A server configuration entry: its value, a JSON text that the caller parses.
 */
public class ConfigBean {
    private String value;

    public String getValue() {
        return value;
    }
}
