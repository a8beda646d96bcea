/*
 * Bundles the commented object, its parent object, the reply target, edit settings, and the nested
 * extra_param and source parts of a social comment request. An annotation binds each field to a
 * fixed JSON key. generateParamInfo produces a deep copy by calling the nested classes' own copy
 * methods, so a caller can change the copy without changing the original.
 */
package com.nd.slp.faq.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SocialCommentParam implements Serializable{

    /**
     * These are the values expected in editType, but nothing in this class checks them, so any int
     * is stored as given.
     */
    public static final int EDIT_TYPE_CREAT = 0;// 编辑状态为创建评论
    public static final int EDIT_TYPE_REPLY = 1;// 编辑状态为创建回复

    @JsonProperty("biz_type")
    private String bizType;

    @JsonProperty("object_id")
    private String objectId;

    @JsonProperty("object_uid")
    private long objectUid;

    @JsonProperty("object_type")
    private String objectType;

    @JsonProperty("parent_object_id")
    private String parentObjectId;

    @JsonProperty("parent_object_type")
    private String parentObjectType;

    /**
     * The key is parent_muid rather than parent_object_uid, so the Java name does not match the
     * wire name.
     */
    @JsonProperty("parent_muid")
    private long parentObjectUid;

    /**
     * This is the only key in camelCase; all the others are snake_case.
     */
    @JsonProperty("editType")
    private int editType;              // 编辑状态

    @JsonProperty("edit_reply_uid")
    private long editReplyUid;  // 回复用户ID

    @JsonProperty("edit_reply_nickname")
    private String editReplyNickName; // 回复用户昵称

    /**
     * The limit is only stored here; nothing in this class enforces it on any content.
     */
    @JsonProperty("edit_max_count")
    private int editMaxCount;       // 内容的最大长度

    @JsonProperty("edit_operation_type")
    private int editOperationType;// 编辑操作类型

    /**
     * Both nested parts may be null, and generateParamInfo keeps them null in the copy.
     */
    @JsonProperty("extra_param")
    private SocialCommentListParamExt extraParam;

    @JsonProperty("source")
    private SocialCommentListParamSource source;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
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

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public long getEditReplyUid() {
        return editReplyUid;
    }

    public void setEditReplyUid(long editReplyUid) {
        this.editReplyUid = editReplyUid;
    }

    public String getEditReplyNickName() {
        return editReplyNickName;
    }

    public void setEditReplyNickName(String editReplyNickName) {
        this.editReplyNickName = editReplyNickName;
    }

    public int getEditMaxCount() {
        return editMaxCount;
    }

    public void setEditMaxCount(int editMaxCount) {
        this.editMaxCount = editMaxCount;
    }

    public int getEditOperationType() {
        return editOperationType;
    }

    public void setEditOperationType(int editOperationType) {
        this.editOperationType = editOperationType;
    }

    public SocialCommentListParamExt getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(SocialCommentListParamExt extraParam) {
        this.extraParam = extraParam;
    }

    public SocialCommentListParamSource getSource() {
        return source;
    }

    public void setSource(SocialCommentListParamSource source) {
        this.source = source;
    }

    /**
     * Copies all twelve scalar fields directly, then copies source and extraParam through their
     * own generate methods. The result shares no mutable object with this instance, and a part
     * that is null here stays null because the new field is never assigned.
     */
    public SocialCommentParam generateParamInfo(){
        SocialCommentParam info = new SocialCommentParam();
        info.bizType = this.bizType;
        info.objectId = this.objectId;
        info.objectUid = this.objectUid;
        info.objectType = this.objectType;
        info.editType = this.editType;
        info.editReplyUid = this.editReplyUid;
        info.editReplyNickName = this.editReplyNickName;
        info.editMaxCount = this.editMaxCount;
        info.editOperationType = this.editOperationType;
        info.parentObjectId = this.parentObjectId;
        info.parentObjectType = this.parentObjectType;
        info.parentObjectUid = this.parentObjectUid;
        // Without this check, a request with no source set would throw a NullPointerException
        // while being copied.
        if (source != null) {
            info.source = this.source.generateSourceParamInfo();
        }
        if (extraParam != null) {
            info.extraParam = this.extraParam.generateExtraParamInfo();
        }
        return info;
    }

    public long getParentObjectUid() {
        return parentObjectUid;
    }

    public void setParentObjectUid(long parentObjectUid) {
        this.parentObjectUid = parentObjectUid;
    }

    public String getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public String getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(String parentObjectType) {
        this.parentObjectType = parentObjectType;
    }
}
