/*
 * Declares how a user follows and unfollows sections, how a member's role is set as a userLevel
 * number, and how a section's members are listed page by page. Every call may throw DaoException.
 */
package com.nd.android.forum.service;

import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.android.forum.bean.user.ForumSectionUserList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Following forum sections and their members.
 */
public interface IForumSubscribeService {
    ForumSectionUserInfo followSection(String sectionId) throws DaoException;

    ForumSectionUserInfo unFollowSection(String sectionId) throws DaoException;

    ForumSectionUserInfo editSectionMemberRole(String sectionId, long uid, int userLevel) throws DaoException;

    ForumSectionUserList getSectionMemberList(String sectionId, int pageNo, int pageSize, boolean isRefresh) throws DaoException;
}
