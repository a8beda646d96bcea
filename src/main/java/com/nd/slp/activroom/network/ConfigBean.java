/*
 * A serialisable holder of one value string, read through its getter.
 */
package com.nd.slp.activroom.network;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

}
