/*
 * Holds the error body the gateway server returns, mapped field by field by Jackson, plus a raw
 * response body stored separately through setResponseBody. Result treats a response as an error
 * when the strict mapper can read it as ErrorX, and ExceptionsUtils reads its code to decide on
 * retry. toString serializes it with the shared mapper and falls back to the exception message.
 */
package com.nd.sdp.android.mixgateway.gateway;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.nd.sdp.android.mixgateway.utils.ObjectMapperUtils;

/**
 * 错误信息
 */
public class ErrorX {

    @JsonProperty
    String code;
    @JsonProperty
    String message;
    @JsonProperty
    String detail;
    @JsonProperty
    String requestId;
    @JsonProperty
    String hostId;
    /**
     * Kept as a JsonNode so that a nested cause of any shape is preserved.
     */
    @JsonProperty
    JsonNode cause;
    @JsonProperty
    String serverTime;
    @JsonProperty
    String localizedMessage;

    String mResponseBody;


    public ErrorX() {
    }

    /**
     * Builds a client-side error carrying only a message, with every other field left null.
     */
    public ErrorX(String message) {
        this.message = message;
    }

    /**
     * 错误码
     * @return String
     */
    public String getCode() {
        return code;
    }

    /**
     * 错误信息
     * @return String
     */
    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public JsonNode getCause() {
        return cause;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public void setResponseBody(String body) {
        mResponseBody = body;
    }

    public String getResponseBody() {
        return mResponseBody;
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
