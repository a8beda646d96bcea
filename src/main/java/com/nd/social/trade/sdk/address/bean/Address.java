/*
 * A serializable bean that Jackson fills from JSON. It keeps only the id and skips unknown
 * properties.
 */
package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 收货地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
