/*
 * Request body that ForumSectionDao.getSectionCreateInfo posts. Jackson maps each field to its
 * snake_case key: scope_id, scope_type, name, uid, mng_uids, category, image_id, addition,
 * tag_list and intro. The class has only setters, so callers fill an instance and hand it over.
 * Fields never set keep Java defaults: null for the strings and the list, and 0 for uid.
 */
package com.nd.android.forum.dao.section.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

import java.util.List;

/**
 * The section whose creation details are asked for: its scope, name, creator, managers, category, cover, tags
 * and intro.
 */
public class ForumSectionCreateInfo extends ForumBaseType {
    private static final long serialVersionUID = 1L;

    @JsonProperty("scope_id")
    private String mScopeId;

    @JsonProperty("scope_type")
    private String mScopeType;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("uid")
    private long mUid;

    /**
     * Manager uids form a list of Long, while the creator's uid is a single primitive long.
     */
    @JsonProperty("mng_uids")
    private List<Long> mMngUids;

    @JsonProperty("category")
    private String mCategory;

    @JsonProperty("image_id")
    private String mImageId;

    @JsonProperty("addition")
    private String mAddition;

    /**
     * tag_list is a single string rather than a list, so joining several tags into it is up to the
     * caller.
     */
    @JsonProperty("tag_list")
    private String mTagList;

    @JsonProperty("intro")
    private String mIntro;

    public void setScopeId(String scopeId) {
        this.mScopeId = scopeId;
    }

    public void setScopeType(String scopeType) {
        this.mScopeType = scopeType;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public void setMngUids(List<Long> mngUids) {
        this.mMngUids = mngUids;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setImageId(String imageId) {
        this.mImageId = imageId;
    }

    public void setAddition(String addition) {
        this.mAddition = addition;
    }

    public void setTagList(String tagList) {
        this.mTagList = tagList;
    }

    public void setIntro(String intro) {
        this.mIntro = intro;
    }
}
