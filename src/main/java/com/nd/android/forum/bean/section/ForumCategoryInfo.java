/*
 * A section category read from JSON with an id, a name and children. children holds the same type,
 * so categories form a tree whose depth depends only on the response.
 */
package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * A category of forum sections.
 */
public class ForumCategoryInfo extends ForumBaseType {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("children")
    private List<ForumCategoryInfo> mChildren;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<ForumCategoryInfo> getChildren() {
        return mChildren;
    }
}
