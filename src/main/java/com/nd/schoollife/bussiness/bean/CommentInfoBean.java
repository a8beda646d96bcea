package com.nd.schoollife.bussiness.bean;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;

import java.io.Serializable;

/** A comment on a thread (a reply to a post), as the interaction service gives it. */
public class CommentInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private CmtIrtComment comment;

    public CmtIrtComment getComment() {
        return comment;
    }

    public void setComment(CmtIrtComment comment) {
        this.comment = comment;
    }
}
