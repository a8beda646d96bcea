/*
 * Describes the item a social comment points to: text, two links, an origin and a dentry id. These
 * are serialized under the keys image, content, link_http, link_cmp and from.
 * generateSourceParamInfo gives SocialCommentParam an independent copy of this part.
 */
package com.nd.slp.faq.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SocialCommentListParamSource implements Serializable{
    /**
     * The Java name and the JSON key differ, because dentryId is written and read under the key
     * image.
     */
    @JsonProperty("image")
    private String dentryId;

    @JsonProperty("content")
    private String content;

    @JsonProperty("link_http")
    private String linkHttp;

    @JsonProperty("link_cmp")
    private String linkCmp;

    @JsonProperty("from")
    private String from;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkHttp() {
        return linkHttp;
    }

    public void setLinkHttp(String linkHttp) {
        this.linkHttp = linkHttp;
    }

    public String getLinkCmp() {
        return linkCmp;
    }

    public void setLinkCmp(String linkCmp) {
        this.linkCmp = linkCmp;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Builds a new instance field by field; every field is an immutable string, so setters on the
     * copy never touch the original.
     */
    public SocialCommentListParamSource generateSourceParamInfo(){
        SocialCommentListParamSource info = new SocialCommentListParamSource();
        info.dentryId = this.dentryId;
        info.content = this.content;
        info.linkHttp = this.linkHttp;
        info.linkCmp = this.linkCmp;
        info.from = this.from;
        return info;
    }
}
