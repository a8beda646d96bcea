package com.nd.module_collections.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultTagList {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<String> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<String> getList() {
        return list;
    }
}
