/*
 * Describes one form field read through Jackson from the keys "field", "length", "name",
 * "placeholder", "type" and "value". Every property has a getter, but value alone has a setter, so
 * it is the only property that can be changed after mapping.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderFormField implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("field")
    private String field;

    @JsonProperty("length")
    private int length;

    @JsonProperty("name")
    private String name;

    @JsonProperty("placeholder")
    private String placeholder;

    @JsonProperty("type")
    private String type;

    @JsonProperty("value")
    private String value;

    public String getField() {
        return field;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Overwrites the mapped value; getValue afterwards returns what was set here, not the original
     * JSON value.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
