// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): one user's interaction (a praise,
// a mention) with an object, with the comment it concerns.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtInterAction implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("uid")
    private long uid;

    public long getUid() {
        return uid;
    }

    @JsonProperty("op_time")
    private Date opTime;

    public Date getOpTime() {
        return opTime;
    }

    @JsonProperty("id")
    private long id;

    public long getId() {
        return id;
    }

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

    @JsonProperty("irt_id")
    private long irtId;

    @JsonProperty("at_uid")
    private long atUid;

    @JsonProperty("irt_type")
    private String irtType;

    @JsonProperty("geo")
    private Map<String, Object> geo;

    @JsonProperty("client_type")
    private String clientType;

    @JsonProperty("addition")
    private String addition;

    @JsonProperty("comment")
    private CmtIrtComment comment;

    @JsonProperty("irt_num")
    private int irtNum;

    @JsonProperty("display_name")
    private String displayName;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public long getObjectUid() {
        return objectUid;
    }

    public void setObjectUid(long objectUid) {
        this.objectUid = objectUid;
    }

    public String getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(String parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public String getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public long getParentObjectUid() {
        return parentObjectUid;
    }

    public void setParentObjectUid(long parentObjectUid) {
        this.parentObjectUid = parentObjectUid;
    }

    public long getIrtId() {
        return irtId;
    }

    public void setIrtId(long irtId) {
        this.irtId = irtId;
    }

    public long getAtUid() {
        return atUid;
    }

    public void setAtUid(long atUid) {
        this.atUid = atUid;
    }

    public String getIrtType() {
        return irtType;
    }

    public void setIrtType(String irtType) {
        this.irtType = irtType;
    }

    public Map<String, Object> getGeo() {
        return geo;
    }

    public void setGeo(Map<String, Object> geo) {
        this.geo = geo;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public CmtIrtComment getComment() {
        return comment;
    }

    public void setComment(CmtIrtComment comment) {
        this.comment = comment;
    }

    public int getIrtNum() {
        return irtNum;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setOpTime(Date opTime) {
        this.opTime = opTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
