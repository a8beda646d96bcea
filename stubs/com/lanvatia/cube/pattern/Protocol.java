// Stand-in for the evaluation SDK: the protocol of the cloud engine's connection.
package com.lanvatia.cube.pattern;

public enum Protocol {
    WEBSOCKET("websocket");

    private final String value;

    Protocol(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
