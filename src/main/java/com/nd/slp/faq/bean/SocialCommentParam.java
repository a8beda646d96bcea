/*
 * Carries the parameters of a comment request as plain mutable strings plus a nested Source that
 * holds the comment text. Callers fill it through the setters and read it back through the
 * getters. Nothing is checked on the way in or out, so any field may stay null until it is set.
 */
package com.nd.slp.faq.bean;

public class SocialCommentParam {

    private String biz_type;
    private String object_id;
    private String object_uid;
    private String object_type;
    private String edit_type;
    private String edit_reply_uid;
    private String edit_reply_nickname;
    private Source source;

    public String getBiz_type() {
        return biz_type;
    }

    /**
     * Every setter here stores exactly what it is given, including null or empty strings, with no
     * trimming, validation or defaulting.
     */
    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_uid() {
        return object_uid;
    }

    public void setObject_uid(String object_uid) {
        this.object_uid = object_uid;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getEdit_type() {
        return edit_type;
    }

    public void setEdit_type(String edit_type) {
        this.edit_type = edit_type;
    }

    public String getEdit_reply_uid() {
        return edit_reply_uid;
    }

    public void setEdit_reply_uid(String edit_reply_uid) {
        this.edit_reply_uid = edit_reply_uid;
    }

    public String getEdit_reply_nickname() {
        return edit_reply_nickname;
    }

    public void setEdit_reply_nickname(String edit_reply_nickname) {
        this.edit_reply_nickname = edit_reply_nickname;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * Source is an inner, non-static class, so an instance can only be created through an existing
     * SocialCommentParam, for example outer.new Source(); its content is equally unchecked.
     */
    public class Source{
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
