package com.nd.module_collections.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 收藏了某个资源的用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteUsers {
    @JsonProperty("fav_id")
    private String fav_id;
    @JsonProperty("user_id")
    private String user_id;

    public String getFav_id() {
        return fav_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
