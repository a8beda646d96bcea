/*
 * Looks up one user's relation to one section by building
 * "${ForumUrl}subscribers/{sectionId}/{uid}" and reading it with the inherited get as a
 * ForumSectionUserInfo.
 */
package com.nd.android.forum.dao.bookreview;

import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 版块用户信息dao层
 */
public class ForumSectionUserInfoDao extends RestDao<ForumSectionUserInfo> {

    @Override
    protected String getResourceUri() {
        return ForumRequireUrl.SUBSCRIBE_URL;
    }

    /**
     * 获取当前用户版块关联信息
     * @param sectionId     版块id
     * @param uid           用户id
     * @return 用户版块关联信息
     */
    public ForumSectionUserInfo getSectionUserInfo(String sectionId, long uid)
            throws DaoException {

        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        // sectionId is appended as given, with no encoding; StringBuilder writes a null id as the
        // text "null".
        builder.append(sectionId);
        builder.append("/");
        builder.append(uid);

        return get(builder.toString(), null, ForumSectionUserInfo.class);
    }
}
