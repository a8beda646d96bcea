package com.nd.schoollife.ui.square.bean;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.social3.org.UserInfo;

/** A reply to one of the user's comments: the reply, its thread and who wrote it. */
public class MessageReplyMe {
    private long irtId;
    private long uid;
    private CmtIrtComment comment;
    private ForumThreadInfo threadInfo;
    private UserInfo user;

    /** The reply that the interaction records, with the thread it answers (null when deleted). */
    public MessageReplyMe(CmtIrtInterAction action, ForumThreadInfo threadInfo) {
        this.irtId = action.getIrtId();
        this.uid = action.getUid();
        this.comment = action.getComment();
        this.threadInfo = threadInfo;
    }

    public long getIrtId() {
        return irtId;
    }

    public long getUid() {
        return uid;
    }

    public CmtIrtComment getComment() {
        return comment;
    }

    public ForumThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
