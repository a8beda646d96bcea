// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the body of a comment sent on an object.
package com.nd.android.cmtirt.dao.comment.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CmtIrtPostComment {
    @JsonProperty("biz_type")
    private String bizType;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_uid")
    private long objectUid;
    @JsonProperty("content")
    private String content;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("client_type")
    private String clientType;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("forum_category")
    private String forumCategory;
    @JsonProperty("forum_id")
    private String forumId;
    @JsonProperty("parent_object_type")
    private String parentObjectType;
    @JsonProperty("parent_object_id")
    private String parentObjectId;
    @JsonProperty("parent_object_uid")
    private long parentObjectUid;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectUid(long objectUid) {
        this.objectUid = objectUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setForumCategory(String forumCategory) {
        this.forumCategory = forumCategory;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setParentObjectType(String parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public void setParentObjectUid(long parentObjectUid) {
        this.parentObjectUid = parentObjectUid;
    }
}
