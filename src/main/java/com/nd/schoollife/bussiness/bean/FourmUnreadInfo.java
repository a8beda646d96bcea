package com.nd.schoollife.bussiness.bean;

/** The user's unread forum messages: the new replies to the user's posts. */
public class FourmUnreadInfo {
    private int threadNum;

    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    public int getAllCount() {
        return threadNum;
    }
}
