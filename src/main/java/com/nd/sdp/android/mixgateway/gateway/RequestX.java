/*
 * Models one sub-request in a combined gateway call, built through Builder and serialized to JSON
 * for sending. The body is kept as a string but written as an embedded JSON object or array
 * through getBodyJSON and read back through setBodyString, so a round trip turns embedded JSON
 * into compact text. The creation time is local only and excluded from JSON.
 */
package com.nd.sdp.android.mixgateway.gateway;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nd.sdp.android.mixgateway.utils.ObjectMapperUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 请求实体类
 */
public class RequestX {

    @JsonProperty
    String url;
    @JsonProperty
    String alias;
    @JsonProperty
    String method;
    @JsonProperty
    HashMap<String,String> headers;
    @JsonProperty
    String body;

    /**
     * Set from Builder. It stays 0 for instances made by clone or by Jackson.
     */
    @JsonIgnore
    long time;// save request create time

    private RequestX() {
    }

    /**
     * 请求地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 请求别名
     */
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * post、get...
     */
    public String getMethod() {
        return method;
    }

    /**
     * 请求头
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * 请求参数
     */
    public String getBody() {
        return body;
    }

    /**
     * @return new Request create time
     */
    public long getTime() {
        return time;
    }

    @JsonGetter("body")
    public JsonNode getBodyJSON(){
        try {
            // A null or blank body skips parsing and yields JSON null.
            if (body != null && body.trim().length() > 0) {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode rootNode = mapper.readTree(body);
                // Only objects and arrays are embedded; e.g. body '42' parses to a number node and
                // is written as null, while '{"a":1}' is written as {"a":1}. Parse failures are
                // logged and also end in JSON null.
                if (rootNode instanceof ObjectNode || rootNode instanceof ArrayNode) {
                    return rootNode;
                } else {
                    Log.e("MixGateway","unsupport JsonNode type = " + rootNode.getNodeType().toString() + ", value = " + body);
                    return NullNode.instance;
                }
            }
        } catch (IllegalArgumentException | NullPointerException | IOException e) {
            Log.e("MixGateway", "getBodyJSON readTree fail: " + e.getMessage());
        }
        return NullNode.instance;
    }

    @JsonSetter("body")
    public void setBodyString(JsonNode node){
        // A null node leaves body unchanged. Any other node, including a string node, is stored as
        // its JSON text, so a string node keeps its surrounding quotes.
        if(node != null){
            body = node.toString();
        }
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

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Copies into a fresh headers map that is non-null even when the source map is null, so
        // header changes on the copy don't reach the original. Strings are shared, and time is not
        // copied.
        RequestX newRequest = new RequestX();
        newRequest.url = url;
        newRequest.alias = alias;
        newRequest.method = method;
        newRequest.headers = new HashMap<>();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                newRequest.headers.put(key, headers.get(key));
            }
        }
        newRequest.body = body;
        return newRequest;
    }

    /**
     * Prints the JSON form of a request built with only a URL; absent fields serialize as null and
     * time is left out.
     */
    public static void main(String[] args){
        try {
            String json = new ObjectMapper().writeValueAsString(new Builder().url("http://progress-api.example/v1/sessions/00000000-0000-0000-0000-000000000000/videos?v_session=00000000-0000-0000-0000-000000000000&mac_body=MAC_BODY_PLACEHOLDER").create());
            System.out.println(json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fluent builder. The time is taken when the Builder is constructed, not when create is
     * called, and create can be called repeatedly.
     */
    public static class Builder {

        String mUrl;
        String mAlias;
        String mMethod;
        HashMap<String, String> mHeaders;
        String mBody;
        long mTime;

        public Builder() {
            mTime = System.currentTimeMillis();
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder alias(String alias) {
            mAlias = alias;
            return this;
        }

        public Builder method(String method) {
            mMethod = method;
            return this;
        }

        /**
         * Creates the map on first use. If headers() supplied a map earlier, entries are written
         * into that caller's map.
         */
        public Builder header(String key, String value) {
            if (mHeaders == null) {
                mHeaders = new HashMap<>();
            }
            mHeaders.put(key, value);
            return this;
        }

        public Builder headers(HashMap<String, String> headers) {
            // Keeps the caller's map by reference, so later changes to it show in built requests.
            mHeaders = headers;
            return this;
        }

        public Builder body(String body) {
            if (body == null || body.trim().length() <= 0) {
                mBody = null;
            } else {
                mBody = body;
            }
            return this;
        }

        public RequestX create() {
            RequestX requestX = new RequestX();
            requestX.url = mUrl;
            requestX.alias = mAlias;
            requestX.method = mMethod;
            // The same headers map is shared by every request created from this builder.
            requestX.headers = mHeaders;
            requestX.body = mBody;
            requestX.time = mTime;
            return requestX;
        }
    }

}
