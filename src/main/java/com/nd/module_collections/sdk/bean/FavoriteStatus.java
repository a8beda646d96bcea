package com.nd.module_collections.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 某个资源的收藏状态：收藏id、资源id和收藏次数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteStatus {
    @JsonProperty("fav_id")
    private String fav_id;
    @JsonProperty("source_id")
    private String source_id;
    @JsonProperty("count")
    private int count;

    public String getFav_id() {
        return fav_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public int getCount() {
        return count;
    }
}
