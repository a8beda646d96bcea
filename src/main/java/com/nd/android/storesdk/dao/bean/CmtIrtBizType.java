/*
 * Names the object that a comment or interaction is attached to: its business type, object type,
 * id and owner uid, plus the type, id and uid of a parent object. Each field and its getter and
 * setter carry the same snake_case JSON key. CmtIrtComment and CmtIrtInterAction inherit all of
 * these fields.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CmtIrtBizType extends CmtIrtBaseType {

    /**
     * Values meant for biz_type.
     */
    public static final String BIZ_TYPE_FORUM = "FORUM";
    public static final String BIZ_TYPE_MICROBLOG = "MICROBLOG";
    public static final String BIZ_TYPE_NEWS = "NEWS";
    public static final String BIZ_TYPE_ACTIVITY = "ACTIVITY";
    public static final String BIZ_TYPE_SHOP = "SHOP";

    /**
     * Values meant for object_type and parent_object_type.
     */
    public static final String OBJECT_TYPE_THREAD = "THREAD";
    public static final String OBJECT_TYPE_COMMENT = "COMMENT";
    public static final String OBJECT_TYPE_OBJECT = "OBJECT";

    /**
     * Reuses the same serialVersionUID value as CmtIrtBaseType.
     */
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * Protected, so subclasses can read and write it directly, as they can mObjectType.
     */
    @JsonProperty("biz_type")
    protected String mBizType;

    @JsonProperty("object_type")
    protected String mObjectType;

    public static final String CONFIG_TYPE_PRIVILEGE_PRAISE = "PRIPRAISE";

    @JsonProperty("object_id")
    private String mObjectId;

    /**
     * Both uids are primitive longs, so they stay 0 when the JSON does not carry them.
     */
    @JsonProperty("object_uid")
    private long mObjectUid;

    /**
     * Starts as "OBJECT", the same value as OBJECT_TYPE_OBJECT, so a parent type is present even
     * if setParentObjectType is never called.
     */
    @JsonProperty("parent_object_type")
    private String mParentObjectType = "OBJECT";

    @JsonProperty("parent_object_id")
    private String mParentObjectId;

    @JsonProperty("parent_object_uid")
    private long mParentObjectUid;

    @JsonProperty("biz_type")
    public String getBizType() {
        return mBizType;
    }

    @JsonProperty("biz_type")
    public void setBizType(String bizType) {
        mBizType = bizType;
    }

    @JsonProperty("object_type")
    public String getObjectType() {
        return mObjectType;
    }

    @JsonProperty("object_type")
    public void setObjectType(String objectType) {
        mObjectType = objectType;
    }

    @JsonProperty("object_id")
    public String getObjectId() {
        return mObjectId;
    }

    @JsonProperty("object_id")
    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    @JsonProperty("object_uid")
    public long getObjectUid() {
        return mObjectUid;
    }

    @JsonProperty("object_uid")
    public void setObjectUid(long objectUid) {
        mObjectUid = objectUid;
    }

    @JsonProperty("parent_object_type")
    public void setParentObjectType(String parentObjectType) {
        mParentObjectType = parentObjectType;
    }

    @JsonProperty("parent_object_type")
    public String getParentObjectType() {
        return this.mParentObjectType;
    }

    @JsonProperty("parent_object_id")
    public String getParentObjectId() {
        return mParentObjectId;
    }

    @JsonProperty("parent_object_id")
    public void setParentObjectId(String parentObjectId) {
        mParentObjectId = parentObjectId;
    }

    @JsonProperty("parent_object_uid")
    public long getParentObjectUid() {
        return mParentObjectUid;
    }

    @JsonProperty("parent_object_uid")
    public void setParentObjectUid(long parentObjectUid) {
        mParentObjectUid = parentObjectUid;
    }

}
