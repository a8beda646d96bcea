/*
 * Holds one CSS declaration as a trimmed property and value, with null turned into an empty
 * string.
 */
package com.nd.sdp.slp.sdk.view.htmlview;

public class Css {
    private String property;
    private String value;

    public Css(String property, String value) {
        this.property = property == null ? "" : property.trim();
        this.value = value == null ? "" : value.trim();
    }

    public String getValue() {
        return this.value;
    }

    public String getProperty() {
        return this.property;
    }
}
