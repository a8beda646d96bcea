/*
 * Pairs an access token with a property value string, both mapped from snake_case keys by paired
 * Jackson and Gson annotations; Jackson rejects extra keys unless its mapper is configured
 * otherwise.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceConfigBean implements Serializable {

    @JsonProperty("access_token")
    @SerializedName("access_token")
    private String accessToken;

    @JsonProperty("property_value")
    @SerializedName("property_value")
    private String propertyValue;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
