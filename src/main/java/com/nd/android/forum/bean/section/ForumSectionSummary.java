/*
 * Carries a reduced JSON view of a section: seven String keys that also appear on
 * ForumSectionInfo. It has no ORMLite annotations, so it is not tied to the section_info table,
 * and each accessor reads or writes a single field directly.
 */
package com.nd.android.forum.bean.section;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

public class ForumSectionSummary extends ForumBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("image_id")
    private String mImageId;

    @JsonProperty("name")
    private String mName;

    /**
     * The JSON key category lands in mCategoryId and is exposed as getCategoryId, whereas
     * ForumSectionInfo keeps the same key in mCategory behind getCategory.
     */
    @JsonProperty("category")
    private String mCategoryId;

    @JsonProperty("cer_mark")
    private String mCerMark;

    @JsonProperty("scope_id")
    private String mScopeId;

    @JsonProperty("scope_type")
    private String mScopeType;

    /**
     * Jackson uses this no-argument constructor to create the object before it binds the fields.
     */
    public ForumSectionSummary() {
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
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

    public String getCerMark() {
        return mCerMark;
    }

    public void setCerMark(String cerMark) {
        mCerMark = cerMark;
    }

    public String getScopeId() {
        return mScopeId;
    }

    public void setScopeId(String mScopeId) {
        this.mScopeId = mScopeId;
    }

    public String getScopeType() {
        return mScopeType;
    }

    public void setScopeType(String mScopeType) {
        this.mScopeType = mScopeType;
    }

}
