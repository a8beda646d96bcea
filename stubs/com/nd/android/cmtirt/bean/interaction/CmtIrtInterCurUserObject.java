// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): an object that the current user interacted with.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtInterCurUserObject implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("last_time")
    private java.util.Date lastTime;
    @JsonProperty("owner_irt_num")
    private long ownerIrtNum;
    @JsonProperty("ext_object")
    private String extObject;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public java.util.Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(java.util.Date lastTime) {
        this.lastTime = lastTime;
    }

    public long getOwnerIrtNum() {
        return ownerIrtNum;
    }

    public void setOwnerIrtNum(long ownerIrtNum) {
        this.ownerIrtNum = ownerIrtNum;
    }

    public String getExtObject() {
        return extObject;
    }

    public void setExtObject(String extObject) {
        this.extObject = extObject;
    }
}
