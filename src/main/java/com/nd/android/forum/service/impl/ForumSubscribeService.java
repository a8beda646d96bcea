package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.android.forum.bean.user.ForumSectionUserList;
import com.nd.android.forum.dao.subscribe.ForumSubscribeDao;
import com.nd.android.forum.service.IForumSubscribeService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Follow, member role and member list calls each run on a new ForumSubscribeDao, and DaoException
 * passes to the caller.
 */
public class ForumSubscribeService implements IForumSubscribeService {

    /**
     * <p>关注版块</p>
     *
     * @param sectionId 版块id
     * @return ForumSectionUserInfo
     * @throws DaoException
     */
    public ForumSectionUserInfo followSection(String sectionId) throws DaoException {
        return new ForumSubscribeDao().followSection(sectionId);
    }

    /**
     * <p>取消关注</p>
     *
     * @param sectionId 版块id
     * @return ForumSectionUserInfo
     * @throws DaoException
     */
    public ForumSectionUserInfo unFollowSection(String sectionId) throws DaoException {
        // Returns the same ForumSectionUserInfo type as followSection.
        return new ForumSubscribeDao().unFollowSection(sectionId);
    }

    /**
     * 编辑版块成员角色
     *
     * @param sectionId
     * @param uid
     * @param userLevel 角色等级
     * @return ForumSectionUserInfo
     * @throws DaoException
     */
    public ForumSectionUserInfo editSectionMemberRole(String sectionId, long uid, int userLevel) throws DaoException {
        // uid is the member whose role changes and userLevel is the new level; neither is checked
        // here.
        return new ForumSubscribeDao().editSectionMemberRole(sectionId, uid, userLevel);
    }

    /**
     * <p> 获取版块成员列表</p>
     *
     * @param sectionId 版块id
     * @param pageNo    页码
     * @param pageSize  页大小
     * @return ForumSectionUserList
     * @throws DaoException
     */
    public ForumSectionUserList getSectionMemberList(String sectionId, int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSubscribeDao().getSectionMemberList(sectionId, pageNo, pageSize, isRefresh);
    }
}
