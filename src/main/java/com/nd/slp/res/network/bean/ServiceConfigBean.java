/*
 * Carries a property value and an access token as plain strings. Each field has both a Jackson and
 * a Gson annotation with the same snake_case key, so either library reads and writes
 * property_value and access_token; changing one annotation without the other makes the two
 * libraries disagree on the key.
 */
package com.nd.slp.res.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统配置信息
 */
public class ServiceConfigBean implements Serializable {

    @JsonProperty("property_value")
    @SerializedName("property_value")
    private String propertyValue;
    @JsonProperty("access_token")
    @SerializedName("access_token")
    private String accessToken;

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
