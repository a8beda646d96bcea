package com.nd.module_collections.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_collections.sdk.bean.FavoriteStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取收藏状态的结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostSources {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<FavoriteStatus> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FavoriteStatus> getList() {
        return list;
    }
}
