/*
 * A comment record that is mapped both to JSON keys and, through ORMLite annotations, to columns
 * of the cmtirt_comment table. It inherits the target-object fields from CmtIrtBizType. Geography
 * is kept as a serialized column. Replies nest as a list of further CmtIrtComment objects, and
 * subFinished sits beside that list.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "cmtirt_comment")
public class CmtIrtComment extends CmtIrtBizType {
    /**
     * Values for anonym. isAnonym treats only 1 as anonymous.
     */
    public static final int ANONYM_NO = 0;
    public static final int ANONYM_YES = 1;

    private static final long serialVersionUID = -6239553421463760031L;

    @JsonProperty("client_type")
    @DatabaseField
    private String mClientType;

    @JsonProperty("addition")
    @DatabaseField
    private String mAddition;

    /**
     * Stored as one serialized column, which works because CmtIrtGeography is Serializable through
     * CmtIrtBaseType.
     */
    @JsonProperty("geo")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CmtIrtGeography mGeo;

    /**
     * Has a JSON key but no DatabaseField, so the string id is not a column. No field in this
     * class is marked as the ORMLite id.
     */
    @JsonProperty("id")
    private String mId;

    @JsonProperty("cmt_id")
    @DatabaseField
    private long mCmtId;

    @JsonProperty("uid")
    @DatabaseField
    private long mUid;

    @JsonProperty("op_time")
    @DatabaseField
    private Date mOpTime;

    @JsonProperty("content")
    @DatabaseField
    private String mContent;

    @JsonProperty("scope_type")
    @DatabaseField
    private String mScopeType;

    @JsonProperty("scope_id")
    @DatabaseField
    private String mScopeId;

    /**
     * A primitive int, so it reads 0 when the JSON does not carry it.
     */
    @JsonProperty("status")
    @DatabaseField
    private int mStatus;

    @JsonProperty("forum_category")
    @DatabaseField
    private String mForumCategory;

    @JsonProperty("forum_id")
    @DatabaseField
    private String mForumId;
    
    @JsonProperty("display_name")
    @DatabaseField
    private String mDisplayName;

    /**
     * Only this field carries the key obj_ref_id. Its accessors below are not annotated, so
     * renaming the field does not change the JSON key. The same holds for anonym, sub_cmt,
     * sub_finished and display_name.
     */
    @JsonProperty("obj_ref_id")
    @DatabaseField
    private String objRefId;
    
    @JsonProperty("anonym")
    @DatabaseField
    private int anonym;

    /**
     * Has no DatabaseField, so nested replies go through JSON only and are not saved as table
     * columns. sub_finished, by contrast, is a column.
     */
    @JsonProperty("sub_cmt")
    private List<CmtIrtComment> subCmt;

    @JsonProperty("sub_finished")
    @DatabaseField
    private boolean subFinished;


    @JsonProperty("client_type")
    public String getClientType() {
        return mClientType;
    }

    @JsonProperty("client_type")
    public void setClientType(String clientType) {
        mClientType = clientType;
    }

    @JsonProperty("addition")
    public String getAddition() {
        return mAddition;
    }

    @JsonProperty("addition")
    public void setAddition(String addition) {
        mAddition = addition;
    }

    @JsonProperty("geo")
    public CmtIrtGeography getGeo() {
        return mGeo;
    }

    @JsonProperty("geo")
    public void setGeo(CmtIrtGeography geo) {
        mGeo = geo;
    }

    @JsonProperty("id")
    public String getId() {
        return mId;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("cmt_id")
    public long getCmtId() {
        return mCmtId;
    }

    @JsonProperty("cmt_id")
    public void setCmtId(long cmtId) {
        mCmtId = cmtId;
    }

    @JsonProperty("uid")
    public long getUid() {
        return mUid;
    }

    @JsonProperty("uid")
    public void setUid(long uid) {
        mUid = uid;
    }

    @JsonProperty("op_time")
    public Date getOpTime() {
        return mOpTime;
    }

    @JsonProperty("op_time")
    public void setOpTime(Date opTime) {
        mOpTime = opTime;
    }

    @JsonProperty("content")
    public String getContent() {
        return mContent;
    }

    @JsonProperty("content")
    public void setContent(String content) {
        mContent = content;
    }

    @JsonProperty("scope_type")
    public String getScopeType() {
        return mScopeType;
    }

    @JsonProperty("scope_type")
    public void setScopeType(String scopeType) {
        mScopeType = scopeType;
    }

    @JsonProperty("scope_id")
    public String getScopeId() {
        return mScopeId;
    }

    @JsonProperty("scope_id")
    public void setScopeId(String scopeId) {
        mScopeId = scopeId;
    }

    @JsonProperty("status")
    public int getStatus() {
        return mStatus;
    }

    @JsonProperty("status")
    public void setStatus(int status) {
        mStatus = status;
    }

    @JsonProperty("forum_category")
    public String getForumCategory() {
        return mForumCategory;
    }

    @JsonProperty("forum_category")
    public void setForumCategory(String forumCategory) {
        mForumCategory = forumCategory;
    }

    @JsonProperty("forum_id")
    public String getForumId() {
        return mForumId;
    }

    @JsonProperty("forum_id")
    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    public String getObjRefId() {
        return objRefId;
    }

    public void setObjRefId(String objRefId) {
        this.objRefId = objRefId;
    }

    public int getAnonym() {
        return anonym;
    }

    public void setAnonym(int anonym) {
        this.anonym = anonym;
    }

    public List<CmtIrtComment> getSubCmt() {
        return subCmt;
    }

    public void setSubCmt(List<CmtIrtComment> subCmt) {
        this.subCmt = subCmt;
    }

    public boolean isSubFinished() {
        return subFinished;
    }

    public void setSubFinished(boolean subFinished) {
        this.subFinished = subFinished;
    }

    /**
     * Returns true only when anonym is 1. A value of 0, or any other value, gives false.
     */
    public boolean isAnonym() {
        return anonym == 1 ? true : false;
    }
    
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }
}
