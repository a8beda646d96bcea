package com.nd.android.forum.dao.thread.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The reply ids whose details are asked for in one request.
 */
public class ForumTheadIds {
    @JsonProperty("object_ids")
    private List<String> mObjectIds;

    public void setObjectIds(List<String> objectIds) {
        mObjectIds = objectIds;
    }
}
