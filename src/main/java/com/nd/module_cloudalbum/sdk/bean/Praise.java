/*
 * Records one praise on a photo: the photo id and a uri from JSON, plus a nickname kept only in
 * memory.
 */
package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Praise {
    /**
     * "photo_id": "xxx-xxx",
     "uri": "xxx-xxx"
     */
    @JsonProperty("photo_id")
    private String photo_id;
    @JsonProperty("uri")
    private String uri;
    /**
     * Ignored by Jackson in both directions, so it is never read from or written to JSON and must
     * be set in code after parsing.
     */
    @JsonIgnore
    private CharSequence nickName;

    public CharSequence getNickName() {
        return nickName;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getUri() {
        return uri;
    }

    public void setNickName(CharSequence nickName) {
        this.nickName = nickName;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
