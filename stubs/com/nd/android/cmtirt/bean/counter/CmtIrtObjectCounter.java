// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the praise and comment counts of one
// object, whether the user praised it and whether it takes comments.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtObjectCounter implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("object_id")
    private String id;
    @JsonProperty("praise")
    private int praise;
    @JsonProperty("comment")
    private int comment;
    @JsonProperty("is_praised")
    private boolean praised;
    @JsonProperty("praised_already")
    private int praisedAlready;
    @JsonProperty("praised_remain")
    private int praisedRemain;
    @JsonProperty("comment_switch")
    private boolean commentSwitch = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getComment() {
        return comment;
    }

    public boolean isPraised() {
        return praised;
    }

    public boolean isCommentSwitch() {
        return commentSwitch;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public void setCommentSwitch(boolean commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    /** How many times the user praised the object. */
    public int getPraisedAlready() {
        return praisedAlready;
    }

    public void setPraisedAlready(int praisedAlready) {
        this.praisedAlready = praisedAlready;
    }

    /** How many more praises the user may give the object. */
    public int getPraisedRemain() {
        return praisedRemain;
    }

    public void setPraisedRemain(int praisedRemain) {
        this.praisedRemain = praisedRemain;
    }
}
