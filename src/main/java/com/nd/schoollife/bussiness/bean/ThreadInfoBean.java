package com.nd.schoollife.bussiness.bean;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;

import java.io.Serializable;
import java.util.List;

/** A thread (a reply to a post): the forum's thread, its images, first comments, counts and section. */
public class ThreadInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private ForumThreadInfo threadInfo;
    private List<ForumImageInfo> imageInfoList;
    private int commentCount;
    private List<CommentInfoBean> commentList;
    private CmtIrtObjectCounter cmtIrtObjectCounters;
    private ForumSectionInfo section;

    public ForumThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public void setThreadInfo(ForumThreadInfo threadInfo) {
        this.threadInfo = threadInfo;
    }

    /** The forum thread's id, null without a thread. */
    public String getThreadId() {
        return threadInfo == null ? null : threadInfo.getId();
    }

    public List<ForumImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(List<ForumImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentInfoBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfoBean> commentList) {
        this.commentList = commentList;
    }

    public CmtIrtObjectCounter getCmtIrtObjectCounters() {
        return cmtIrtObjectCounters;
    }

    public void setCmtIrtObjectCounters(CmtIrtObjectCounter cmtIrtObjectCounters) {
        this.cmtIrtObjectCounters = cmtIrtObjectCounters;
    }

    public ForumSectionInfo getSection() {
        return section;
    }

    public void setSection(ForumSectionInfo section) {
        this.section = section;
    }

    private int sendStatus;
    private boolean isLocal;

    /** A thread the forum answered, not an empty one. */
    public boolean isObjectValid() {
        return threadInfo != null;
    }

    /** A thread being sent from this device: 0 sent, 1 sending, 2 failed. */
    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
}
