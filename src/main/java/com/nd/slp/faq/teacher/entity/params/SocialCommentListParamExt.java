/*
 * Carries the visibility scope and organization ids sent as the extra_param part of a social
 * comment request, with snake_case JSON keys set by annotations. generateExtraParamInfo returns a
 * fresh copy, which SocialCommentParam uses when it copies itself.
 */
package com.nd.slp.faq.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SocialCommentListParamExt implements Serializable{
    @JsonProperty("object_scope_type")
    private String objectScopeType;          // 评论对象的可见范围类型

    @JsonProperty("object_scope_id")
    private String objectScopeId;                   // 评论对象的可见范围ID

    /**
     * Stays 0 until a setter is called, so a caller that never sets it sends organization 0.
     */
    @JsonProperty("org_id")
    private long orgId = 0;                          // 大组织ID,如果没有填写，则默认为组织0

    @JsonProperty("vorg_id")
    private long vorgId = 0;                        // 虚拟组织ID

    public String getObjectScopeType() {
        return objectScopeType;
    }

    public void setObjectScopeType(String objectScopeType) {
        this.objectScopeType = objectScopeType;
    }

    public String getObjectScopeId() {
        return objectScopeId;
    }

    public void setObjectScopeId(String objectScopeId) {
        this.objectScopeId = objectScopeId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getVorgId() {
        return vorgId;
    }

    public void setVorgId(long vorgId) {
        this.vorgId = vorgId;
    }

    /**
     * Copies all four fields into a new instance; the strings are immutable and the ids are
     * primitives, so later setter calls on either object leave the other unchanged.
     */
    public SocialCommentListParamExt generateExtraParamInfo(){
        SocialCommentListParamExt info = new SocialCommentListParamExt();
        info.objectScopeType = this.objectScopeType;
        info.objectScopeId = this.objectScopeId;
        info.orgId = this.orgId;
        info.vorgId =this.vorgId;
        return info;
    }
}
