package com.nd.android.forum.dao.post.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The post ids whose details or counters are asked for in one request.
 */
public class ForumPostIds {
    @JsonProperty("object_ids")
    private List<String> mObjectIds;

    public void setObjectIds(List<String> objectIds) {
        mObjectIds = objectIds;
    }
}
