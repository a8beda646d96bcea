package com.nd.schoollife.ui.square.bean;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.social3.org.UserInfo;

import java.util.Date;

/** A praise of one of the user's posts: who praised it, when. */
public class MessagePraiseMe {
    private long irtId;
    private long uid;
    private Date opTime;
    private ForumPostInfo postInfo;
    private UserInfo user;

    /** The praise that the interaction records, with the post praised (null when deleted). */
    public MessagePraiseMe(CmtIrtInterAction action, ForumPostInfo postInfo) {
        this.irtId = action.getIrtId();
        this.uid = action.getUid();
        this.opTime = action.getOpTime();
        this.postInfo = postInfo;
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

    public ForumPostInfo getPostInfo() {
        return postInfo;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
