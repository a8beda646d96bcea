/*
 * Builds REST calls on the subscribers resource. Following POSTs a ForumSubscribeParam carrying
 * the section id, and unfollowing DELETEs base/sectionId. Changing a member's role PUTs a
 * ForumUserParam to base/sectionId/uid. Listing members GETs a paged URL under the forum subpath.
 */
package com.nd.android.forum.dao.subscribe;

import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.android.forum.bean.user.ForumSectionUserList;
import com.nd.android.forum.common.ForumConstDefine.ParamKeyConst;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.android.forum.dao.subscribe.bean.ForumSubscribeParam;
import com.nd.android.forum.dao.subscribe.bean.ForumUserParam;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST access to the followers of forum sections under the "subscribers" path.
 */
public class ForumSubscribeDao extends RestDao<ForumSubscribeParam> {
    @Override
    protected String getResourceUri() {
        return ForumRequireUrl.SUBSCRIBE_URL;
    }

    public ForumSectionUserInfo followSection(String sectionId) throws DaoException {
        // Following sends the section id in the request body, while unfollowing carries it only in
        // the path.
        ForumSubscribeParam param = new ForumSubscribeParam();
        param.setSectionId(sectionId);
        return post(getResourceUri(), param, null, ForumSectionUserInfo.class);
    }

    public ForumSectionUserInfo unFollowSection(String sectionId) throws DaoException {
        return delete(getResourceUri() + "/" + sectionId, null, ForumSectionUserInfo.class);
    }

    public ForumSectionUserInfo editSectionMemberRole(String sectionId, long uid, int userLevel) throws DaoException {
        ForumUserParam param = new ForumUserParam();
        param.setSectionId(sectionId);
        param.setUid(uid);
        param.setRole(userLevel);
        // The section id and uid appear both in the path and in the body built above.
        return put(getResourceUri() + "/" + sectionId + "/" + uid, param, null, ForumSectionUserInfo.class);
    }

    public ForumSectionUserList getSectionMemberList(String sectionId, int pageNo, int pageSize, boolean isRefresh)
            throws DaoException {
        // Paging is built inline the same way as ForumSectionDao.page: offset is pageNo *
        // pageSize, so pageNo 0 with pageSize 10 starts at row 0 and pageNo 1 at row 10; the limit
        // is pageSize and count is set to true.
        return get(getResourceUri() + "/" + ParamKeyConst.FORUM + "/" + sectionId + "?" + ParamKeyConst.OFFSET
                + "=" + pageNo * pageSize + "&" + ParamKeyConst.$LIMIT + "=" + pageSize + "&"
                + ParamKeyConst.$COUNT + "=true", null, ForumSectionUserList.class);
    }
}
