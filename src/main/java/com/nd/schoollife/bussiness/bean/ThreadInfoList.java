package com.nd.schoollife.bussiness.bean;

import java.util.List;

/** A page of a post's threads, and their ids joined by commas. */
public class ThreadInfoList {
    private String threadIds;
    private List<ThreadInfoBean> threadPost;

    public String getThreadIds() {
        return threadIds;
    }

    public void setThreadIds(String threadIds) {
        this.threadIds = threadIds;
    }

    public List<ThreadInfoBean> getThreadPost() {
        return threadPost;
    }

    public void setThreadPost(List<ThreadInfoBean> threadPost) {
        this.threadPost = threadPost;
    }
}
