/*
 * Describes one forum section and serves two mappings at once: Jackson binds most fields to
 * snake_case JSON keys, and ORMLite stores the fields marked @DatabaseField as columns of the
 * section_info table. Fields with only @JsonProperty (tag_info, category_info, forbid_oper) come
 * from JSON but have no column, while their flat counterparts mTagList and mCategory are
 * persisted. currentUid goes the other way: it is a column with no JSON key. Accessors pass values
 * straight through, except that add_time is copied on each get and set.
 */
package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.tag.ForumTagInfo;

import java.util.Date;
import java.util.List;

/**
 * 板块信息
 */
@DatabaseTable(tableName = "section_info")
public class ForumSectionInfo extends ForumBaseType {
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * The id is a String both in JSON and in the id column, with the same key and type that
     * ForumSectionSummary uses.
     */
    @JsonProperty("id")
    @DatabaseField(columnName = "id")
    private String mId;

    @JsonProperty("fid")
    @DatabaseField(columnName = "fid")
    private long mFid;

    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private long mUid;

    @DatabaseField(columnName = "current_uid")
    private long currentUid;

    @JsonProperty("image_id")
    @DatabaseField(columnName = "image_id")
    private String mImageId;

    @JsonProperty("name")
    @DatabaseField(columnName = "name")
    private String mName;

    @JsonProperty("add_time")
    @DatabaseField(columnName = "add_time")
    private Date mAddTime;

    @JsonProperty("intro")
    @DatabaseField(columnName = "intro")
    private String mIntro;

    @JsonProperty("member_num")
    @DatabaseField(columnName = "member_num")
    private int mMemberNum;

    @JsonProperty("post_num")
    @DatabaseField(columnName = "post_num")
    private int mPostNum;

    @JsonProperty("grade")
    @DatabaseField(columnName = "grade")
    private int mGrade;

    @JsonProperty("heat")
    @DatabaseField(columnName = "heat")
    private int mHeat;

    @JsonProperty("cer_mark")
    @DatabaseField(columnName = "cer_mark")
    private String mCerMark;

    @JsonProperty("check")
    @DatabaseField(columnName = "check")
    private int mCheck;

    /**
     * A flat String form of the tags that is stored in the table; the parsed list in mTagInfo has
     * no column, so it is not restored when a row is read back.
     */
    @JsonProperty("tag_list")
    @DatabaseField(columnName = "tag_list")
    private String mTagList;

    @JsonProperty("status")
    @DatabaseField(columnName = "status")
    private int mStatus;

    @JsonProperty("addition")
    @DatabaseField(columnName = "addition")
    private String mAddition;

    @JsonProperty("tag_info")
    private List<ForumTagInfo> mTagInfo;

    @JsonProperty("category")
    @DatabaseField(columnName = "category")
    private String mCategory;

    @JsonProperty("role")
    @DatabaseField(columnName = "role")
    private int mRole;

    /**
     * Only the category String is a column; this nested object from category_info exists only in
     * JSON, so a section loaded from the table has no category object until one is set.
     */
    @JsonProperty("category_info")
    private ForumCategoryInfo mCategoryInfo;

    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private String scopeType;

    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;

    /**
     * The forbid_oper list is read from JSON only; ORMLite has no column for it.
     */
    @JsonProperty("forbid_oper")
    private List<String> forbidOper;

    /**
     * Jackson and ORMLite both need a no-argument constructor to create instances before they fill
     * the fields.
     */
    public ForumSectionInfo() {

    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public long getFid() {
        return mFid;
    }

    public void setFid(long fid) {
        mFid = fid;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public String getImageId() {
        return mImageId;
    }

    public void setImageId(String imageId) {
        mImageId = imageId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Date getAddTime() {
        // Hands back a clone, so callers cannot move the stored add time by changing the result; a
        // missing time returns null.
        return mAddTime == null ? null : (Date) mAddTime.clone();
    }

    public void setAddTime(Date addTime) {
        if (addTime == null) {
            mAddTime = null;
        }
        else {
            // Stores a copy, so later changes to the argument Date do not reach this section.
            mAddTime = (Date) addTime.clone();
        }
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public int getMemberNum() {
        return mMemberNum;
    }

    public void setMemberNum(int memberNum) {
        mMemberNum = memberNum;
    }

    public int getPostNum() {
        return mPostNum;
    }

    public void setPostNum(int postNum) {
        mPostNum = postNum;
    }

    public int getGrade() {
        return mGrade;
    }

    public void setGrade(int grade) {
        mGrade = grade;
    }

    public int getHeat() {
        return mHeat;
    }

    public void setHeat(int heat) {
        mHeat = heat;
    }

    public String getCerMark() {
        return mCerMark;
    }

    public void setCerMark(String cerMark) {
        mCerMark = cerMark;
    }

    public String getTagList() {
        return mTagList;
    }

    public void setTagList(String tagList) {
        mTagList = tagList;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getAddition() {
        return mAddition;
    }

    public void setAddition(String addition) {
        mAddition = addition;
    }

    /**
     * Returns the live list reference; adding to it changes this object but not the persisted
     * mTagList string.
     */
    public List<ForumTagInfo> getTagInfo() {
        return mTagInfo;
    }

    public void setTagInfo(List<ForumTagInfo> tagInfo) {
        mTagInfo = tagInfo;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public ForumCategoryInfo getCategoryInfo() {
        return mCategoryInfo;
    }

    public void setCategoryInfo(ForumCategoryInfo categoryInfo) {
        mCategoryInfo = categoryInfo;
    }

    public int getCheck() {
        return mCheck;
    }

    public void setCheck(int check) {
        mCheck = check;
    }

    public long getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(long currentUid) {
        this.currentUid = currentUid;
    }

    public List<String> getForbidOper() {
        return forbidOper;
    }

    public void setForbidOper(List<String> forbidOper) {
        this.forbidOper = forbidOper;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

}
