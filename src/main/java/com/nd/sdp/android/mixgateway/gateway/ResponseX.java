/*
 * Models one sub-response of a combined call. Status, description and headers come from Jackson,
 * while the body is excluded from that mapping and set separately by Result from the raw JSON.
 * convertBody turns the body text into a typed value through a TypeConverter, passing IOExceptions
 * on and turning any other failure into a logged null.
 */
package com.nd.sdp.android.mixgateway.gateway;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.sdp.android.mixgateway.converter.TypeConverter;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.utils.ObjectMapperUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 返回的回执
 */
public class ResponseX {

    @JsonProperty
    int status;
    @JsonProperty
    String statusDesc;
    @JsonProperty
    HashMap headers;
    /**
     * Stays null when the sub-response has no body or a JSON null body.
     */
    @JsonIgnore
    String body;

    /**
     * 返回值
     *
     * @return int
     */
    public int getStatus() {
        return status;
    }

    /**
     * 返回值描述
     */
    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * Unchecked view of the raw HashMap, so values are whatever Jackson put there and are not
     * necessarily strings.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public <R> R convertBody(TypeConverter<R> converter) throws GatewayException, IOException {
        try {
            return converter.convert(body);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Log.d("MixGateway", "convertBody body: " + body);
            Log.e("MixGateway", "convertBody fail: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

}
