package com.nd.schoollife.ui.square.bean;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.social3.org.UserInfo;

import java.util.Date;

/** A mention of the user: who mentioned the user, when, and in which post (OBJECT) or thread (THREAD) or comment. */
public class MessageAtMe {
    private long irtId;
    private long uid;
    private Date opTime;
    private String objectType;
    private ForumPostInfo postInfo;
    private ForumThreadInfo threadInfo;
    private CmtIrtComment comment;
    private UserInfo user;

    /** The mention that the interaction records, with the post or thread it is in (null when deleted). */
    public MessageAtMe(CmtIrtInterAction action, ForumPostInfo postInfo, ForumThreadInfo threadInfo) {
        this.irtId = action.getIrtId();
        this.uid = action.getUid();
        this.opTime = action.getOpTime();
        this.objectType = action.getObjectType();
        this.comment = action.getComment();
        this.postInfo = postInfo;
        this.threadInfo = threadInfo;
    }

    public long getIrtId() {
        return irtId;
    }

    public long getUid() {
        return uid;
    }

    public Date getOpTime() {
        return opTime;
    }

    public String getObjectType() {
        return objectType;
    }

    public ForumPostInfo getPostInfo() {
        return postInfo;
    }

    public ForumThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public CmtIrtComment getComment() {
        return comment;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
