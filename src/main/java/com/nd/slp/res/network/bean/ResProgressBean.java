/*
 * Pairs an id with a progress value kept as text rather than a number, so numeric use needs
 * parsing first.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ResProgressBean implements Serializable {
    private String progress;

    public String getProgress() {
        return progress;
    }

    private String id;

    public String getId() {
        return id;
    }

}
