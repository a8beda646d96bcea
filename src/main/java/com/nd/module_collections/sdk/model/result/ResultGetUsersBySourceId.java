package com.nd.module_collections.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_collections.sdk.bean.FavoriteUsers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏了某个资源的用户列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetUsersBySourceId {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<FavoriteUsers> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<FavoriteUsers> getList() {
        return list;
    }
}
