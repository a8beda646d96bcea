/*
 * A comment bean that adds an attrs string to the base comment type and can be filled from an
 * existing base comment.
 */
package com.nd.android.store.businiss.bean;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;

public class StoreCommentExt extends CmtIrtComment {
    /**
     * Holds the raw "goods_attribute" value taken from the comment's addition JSON, or null when
     * it is absent or unparsable.
     */
    private String attrs;

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    /**
     * Copies each base-class property shown from entity onto this instance, and leaves attrs
     * untouched. A null entity leaves the object unchanged.
     */
    public void copyFromSuper(CmtIrtComment entity) {
        if (null == entity) {
            return;
        }
        this.setBizType(entity.getBizType());
        this.setObjectType(entity.getObjectType());
        this.setObjectId(entity.getObjectId());
        this.setObjectUid(entity.getObjectUid());
        this.setParentObjectType(entity.getParentObjectType());
        this.setParentObjectId(entity.getParentObjectId());
        this.setParentObjectUid(entity.getParentObjectUid());
        this.setId(entity.getId());
        this.setCmtId(entity.getCmtId());
        this.setUid(entity.getUid());
        this.setOpTime(entity.getOpTime());
        this.setContent(entity.getContent());
        this.setClientType(entity.getClientType());
        this.setGeo(entity.getGeo());
        this.setAddition(entity.getAddition());
        this.setAnonym(entity.getAnonym());
        this.setSubCmt(entity.getSubCmt());
        this.setSubFinished(entity.isSubFinished());
    }
}
