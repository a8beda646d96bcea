/*
 * Holds a reply to one of the user's posts as three separately set parts: the thread, the post and
 * the author's UserInfo. Nothing links them, so callers fill each part through its own setter.
 */
package com.nd.schoollife.ui.square.bean;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.social3.org.UserInfo;

/** A reply to one of the user's posts: the reply, its post and who wrote it. */
public class MessageReplyMeThread {
    private ForumThreadInfo threadInfo;
    private ForumPostInfo postInfo;
    private UserInfo user;

    public ForumThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public void setThreadInfo(ForumThreadInfo threadInfo) {
        this.threadInfo = threadInfo;
    }

    public ForumPostInfo getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(ForumPostInfo postInfo) {
        this.postInfo = postInfo;
    }

    /**
     * Takes the uid from the thread, not the post, and answers 0 while no thread has been set.
     */
    public long getUid() {
        return threadInfo == null ? 0 : threadInfo.getUid();
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
