package com.nd.schoollife.ui.square.bean;

import com.nd.schoollife.bussiness.bean.FourmUnreadInfo;

/** The unread counts the message screen's tabs show, and the tab it opens on. */
public enum MessageNumInfo {
    INSTANCE;

    private int atMessageNum;
    private int replyMessageNum;
    private int replyPostMessageNum;
    private int likeMessageNum;
    private String firstShowView = "notype";

    /** Takes the counts the forum answered; none leaves every count at 0. */
    public void setMessageCount(FourmUnreadInfo info) {
        replyPostMessageNum = info == null ? 0 : info.getThreadNum();
    }

    public int getAtMessageNum() {
        return atMessageNum;
    }

    public void setAtMessageNum(int atMessageNum) {
        this.atMessageNum = atMessageNum;
    }

    public int getReplyMessageNum() {
        return replyMessageNum;
    }

    public int getReplyPostMessageNum() {
        return replyPostMessageNum;
    }

    public int getLikeMessageNum() {
        return likeMessageNum;
    }

    public void setLikeMessageNum(int likeMessageNum) {
        this.likeMessageNum = likeMessageNum;
    }

    public String getFirstShowView() {
        return firstShowView;
    }

    public void setFirstShowView(String firstShowView) {
        this.firstShowView = firstShowView;
    }
}
