// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): a page of comments.
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtCommentList {
    @JsonProperty("items")
    private List<CmtIrtComment> items;
    @JsonProperty("count")
    private int count;

    public List<CmtIrtComment> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }
}
