// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): a comment on an object.
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtComment implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("biz_type")
    private String bizType;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_uid")
    private long objectUid;
    @JsonProperty("parent_object_type")
    private String parentObjectType;
    @JsonProperty("parent_object_id")
    private String parentObjectId;
    @JsonProperty("parent_object_uid")
    private long parentObjectUid;
    @JsonProperty("id")
    private String id;
    @JsonProperty("cmt_id")
    private long cmtId;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("op_time")
    private Date opTime;
    @JsonProperty("content")
    private String content;
    @JsonProperty("client_type")
    private String clientType;
    @JsonProperty("geo")
    private Map<String, Object> geo;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("anonym")
    private int anonym;
    @JsonProperty("sub_cmt")
    private List<CmtIrtComment> subCmt;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("sub_finished")
    private boolean subFinished;

    public String getBizType() { return bizType; }
    public void setBizType(String bizType) { this.bizType = bizType; }
    public String getObjectType() { return objectType; }
    public void setObjectType(String objectType) { this.objectType = objectType; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public long getObjectUid() { return objectUid; }
    public void setObjectUid(long objectUid) { this.objectUid = objectUid; }
    public String getParentObjectType() { return parentObjectType; }
    public void setParentObjectType(String parentObjectType) { this.parentObjectType = parentObjectType; }
    public String getParentObjectId() { return parentObjectId; }
    public void setParentObjectId(String parentObjectId) { this.parentObjectId = parentObjectId; }
    public long getParentObjectUid() { return parentObjectUid; }
    public void setParentObjectUid(long parentObjectUid) { this.parentObjectUid = parentObjectUid; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getCmtId() { return cmtId; }
    public void setCmtId(long cmtId) { this.cmtId = cmtId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public Date getOpTime() { return opTime; }
    public void setOpTime(Date opTime) { this.opTime = opTime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getClientType() { return clientType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public Map<String, Object> getGeo() { return geo; }
    public void setGeo(Map<String, Object> geo) { this.geo = geo; }
    public String getAddition() { return addition; }
    public void setAddition(String addition) { this.addition = addition; }
    public int getAnonym() { return anonym; }
    public void setAnonym(int anonym) { this.anonym = anonym; }

    /** Posted without the author's name. */
    public boolean isAnonym() { return anonym == 1; }

    public List<CmtIrtComment> getSubCmt() { return subCmt; }
    public void setSubCmt(List<CmtIrtComment> subCmt) { this.subCmt = subCmt; }
    public boolean isSubFinished() { return subFinished; }
    public void setSubFinished(boolean subFinished) { this.subFinished = subFinished; }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getScopeType() { return scopeType; }
    public void setScopeType(String scopeType) { this.scopeType = scopeType; }
    public String getScopeId() { return scopeId; }
    public void setScopeId(String scopeId) { this.scopeId = scopeId; }
}
