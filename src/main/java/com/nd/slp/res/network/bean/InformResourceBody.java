/*
 * Serializable pair of reason and description strings. Both are set-only with no getters, and each
 * stays null until its setter is called.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class InformResourceBody implements Serializable {
    private String reason;
    private String description;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
