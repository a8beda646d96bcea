package com.nd.module_collections.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_collections.sdk.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFavoriteList {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<Favorite> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<Favorite> getList() {
        return list;
    }
}
