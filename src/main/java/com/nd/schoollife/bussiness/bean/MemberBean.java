package com.nd.schoollife.bussiness.bean;

import com.nd.android.forum.bean.user.ForumSectionUserInfo;

/** A member of a section, as the member list shows it. */
public class MemberBean {
    private ForumSectionUserInfo forumUser;

    public ForumSectionUserInfo getForumUser() {
        return forumUser;
    }

    public void setForumUser(ForumSectionUserInfo forumUser) {
        this.forumUser = forumUser;
    }
}
