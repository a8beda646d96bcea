/*
 * A name and value pair read from JSON, with getters only, because Jackson fills the private
 * fields through their annotations. SkuInfo keeps a list of these as its attributes.
 */
package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class AttributeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
