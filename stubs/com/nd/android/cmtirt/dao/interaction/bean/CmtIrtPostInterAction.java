// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): an interaction (a praise) to post on an object.
package com.nd.android.cmtirt.dao.interaction.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtPostInterAction implements Serializable {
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
    @JsonProperty("irt_type")
    private String irtType;
    @JsonProperty("irt_num")
    private int irtNum;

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

    public void setParentObjectType(String parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public void setParentObjectUid(long parentObjectUid) {
        this.parentObjectUid = parentObjectUid;
    }

    public void setIrtType(String irtType) {
        this.irtType = irtType;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }
}
