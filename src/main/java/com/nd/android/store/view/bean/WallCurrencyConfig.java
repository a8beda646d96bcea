/*
 * One currency as read from JSON by Jackson: its code, display name, prefix and unit.
 */
package com.nd.android.store.view.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class WallCurrencyConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;

    /**
     * prefix and unit have no setters here; they are filled through their annotated fields.
     */
    @JsonProperty("prefix")
    private String prefix;

    @JsonProperty("unit")
    private String unit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUnit() {
        return unit;
    }

    public void setName(String name) {
        this.name = name;
    }
}
