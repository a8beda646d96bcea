/*
 * Receives the JSON body of a file search and binds the "items" array to a list of ResultFile.
 * Unknown keys are ignored, and items stays null when the key is missing.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;

import java.util.List;

/**
 * 搜索文件（夹）资源（RESTful)
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetSearch {

    private final static String Parameter_ResultGetSearch_Items = "items";

    // 搜索结果 文件（夹）集合
    @JsonProperty(Parameter_ResultGetSearch_Items)
    private List<ResultFile> items;

    public List<ResultFile> getItems() {
        return items;
    }

    public void setItems(List<ResultFile> items) {
        this.items = items;
    }

}
