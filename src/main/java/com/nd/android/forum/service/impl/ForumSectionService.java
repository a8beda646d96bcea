/*
 * Exposes forum section operations, most of them thin delegations: each remote call builds a new
 * ForumSectionDao, returns its result and lets DaoException pass through. A per-user local cache
 * of hot sections lives in the section_info table and is reached through ForumSectionOrmDao.
 * saveHotSectionList stamps each item with the user id and inserts it. getCacheHotSectionList
 * reads back the rows carrying that id, and clearCacheHotSectionList removes them. The remote and
 * cached paths share no state, so callers decide when to fetch, save, read or clear.
 */
package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.section.ForumCategoryList;
import com.nd.android.forum.bean.section.ForumSearchList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.bean.tag.ForumTagList;
import com.nd.android.forum.dao.section.ForumSectionDao;
import com.nd.android.forum.dao.section.ForumSectionOrmDao;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.android.forum.dao.section.bean.ForumSectionParam;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class ForumSectionService implements IForumSectionService {

    /**
     * <p>创建版块</p>
     *
     * @param sectionParam 创建版块的参数
     * @return ForumSectionInfo
     * @throws DaoException
     */
    public ForumSectionInfo createSection(ForumSectionParam sectionParam) throws DaoException {
        // A fresh DAO is built on every call, so this service keeps no fields and carries no state
        // from one call to the next.
        return new ForumSectionDao().createSection(sectionParam);
    }

    /**
     * <p>编辑版块</p>
     *
     * @param sectionId    版块id
     * @param sectionParam 参数
     * @return ForumSectionInfo
     * @throws DaoException
     */
    public ForumSectionInfo editSection(String sectionId, ForumSectionParam sectionParam) throws DaoException {
        return new ForumSectionDao().editSection(sectionId, sectionParam);
    }

    /**
     * <p>根据版块id获取版块信息</p>
     *
     * @param sectionId 版块id
     * @return ForumSectionInfo
     * @throws DaoException
     */
    public ForumSectionInfo getSectionInfo(String sectionId) throws DaoException {
        return new ForumSectionDao().getSectionInfo(sectionId);
    }

    /**
     * 获取版块标签列表
     *
     * @param pageNo    页码
     * @param pageSize  页大小
     * @param isRefresh 是否强制刷新缓存
     * @return ForumTagList
     * @throws DaoException
     */
    public ForumTagList getTagList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSectionDao().getTagList(pageNo, pageSize, isRefresh);
    }

    /**
     * 根据关键字获取版块标签列表
     *
     * @param pageNo
     * @param pageSize
     * @param keyword
     * @return ForumTagList
     * @throws DaoException
     */
    public ForumTagList getTagList(int pageNo, int pageSize, String keyword, boolean isRefresh) throws DaoException {
        // Differs from the three-argument overload only in passing a keyword filter on to the DAO.
        return new ForumSectionDao().getTagList(pageNo, pageSize, keyword, isRefresh);
    }

    /**
     * <p>获取我关注的版块</p>
     *
     * @param pageNo    页码
     * @param pageSize  页大小
     * @param isRefresh 是否强制刷新缓存
     * @return ForumSectionList
     * @throws DaoException
     */
    public ForumSectionList getMyFollowSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSectionDao().getMyFollowSectionList(pageNo, pageSize, isRefresh);
    }

    /**
     * 获取我管理的版块列表
     *
     * @param pageNo
     * @param pageSize
     * @return ForumSectionList
     * @throws DaoException
     */
    public ForumSectionList getMyManageSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSectionDao().getMyManageSectionList(pageNo, pageSize, isRefresh);
    }

    /**
     * <p>获取热门版块</p>
     *
     * @param pageNo    页码
     * @param pageSize  页大小
     * @param isRefresh 是否强制刷新缓存
     * @return ForumSectionList
     * @throws DaoException
     */
    public ForumSectionList getHotSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSectionDao().getHotSectionList(pageNo, pageSize, isRefresh);
    }

    /**
     * 根据条件获取热门版块
     *
     * @param pageNo     页码
     * @param pageSize   页大小
     * @param isRefresh  是否刷新
     * @param categoryId 版块分类id
     * @param tagId      标签id
     * @return ForumSectionList
     * @throws DaoException
     */
    @Override
    public ForumSectionList getHotSectionList(int pageNo, int pageSize, boolean isRefresh, String categoryId, String tagId) throws DaoException {
        // Adds category and tag filters to the hot list; both strings are forwarded unchecked, so
        // any handling of null values is left to the DAO.
        return new ForumSectionDao().getHotSectionList(pageNo, pageSize, isRefresh, categoryId, tagId);
    }

    /**
     * 搜索版块
     *
     * @param keyword
     * @param pageNo
     * @param pageSize
     * @return ForumSectionList
     * @throws DaoException
     */
    public ForumSectionList searchSectionList(String keyword, String categoryId, int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        // The keyword and categoryId are forwarded together, ahead of the paging arguments.
        return new ForumSectionDao().searchSectionList(keyword, categoryId, pageNo, pageSize, isRefresh);
    }

    @Override
    public ForumCategoryList getCategoryList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSectionDao().getCategoryList(pageNo, pageSize, isRefresh);
    }

    @Override
    public ForumSectionList getSectionListByCategoryId(String categoryId, int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        // Lists the sections in one category, paged by pageNo and pageSize, with isRefresh
        // forwarded unchanged.
        return new ForumSectionDao().getSectionListByCategoryId(categoryId, pageNo, pageSize, isRefresh);
    }

    @Override
    public ForumSearchList getSearchInfoList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumSectionDao().getSearchInfoList(pageNo, pageSize, isRefresh);
    }

    @Override
    public ForumSectionList getCacheHotSectionList(long currentUid) {
        // The result object is created before the query so the method returns a non-null list
        // holder even when the query fails.
        ForumSectionList forumSectionList = new ForumSectionList();
        try {
            // Selects only the rows stamped with this user id; for example, 1001 produces a
            // condition of current_uid ='1001'.
            String sql = "select * from section_info where current_uid " + "='" + currentUid + "'";
            List<ForumSectionInfo> cache = ForumSectionOrmDao.dao.query(sql);
            forumSectionList.setItems(cache);
            // If the query returns null, items stay null but count is reported as 0.
            forumSectionList.setCount(cache == null ? 0 : cache.size());
        } catch (IllegalArgumentException e) {
            // On an IllegalArgumentException from the query, the result becomes an empty list with
            // count 0 and the message is logged. The caller never sees this exception, but any
            // other exception still propagates.
            forumSectionList.setItems(new ArrayList<ForumSectionInfo>());
            forumSectionList.setCount(0);
            Logger.e("ForumSectionService", e.getMessage());
        }

        return forumSectionList;
    }

    @Override
    public void clearCacheHotSectionList(long currentUid) {
        // Clearing is keyed on the same user id that saveHotSectionList stamps and
        // getCacheHotSectionList filters on.
        ForumSectionOrmDao.clearCurrentUserCacheData(currentUid);
    }

    @Override
    public void saveHotSectionList(ForumSectionList forumSectionList, long currentUid) {
        // A null list, or one whose items are null or empty, returns at once without writing
        // anything.
        if(forumSectionList==null){
            return;
        }
        List<ForumSectionInfo> cache = forumSectionList.getItems();
        if(cache==null||cache.isEmpty()){
            return;
        }
        for(ForumSectionInfo section:cache) {
            // The stamp mutates the caller's objects and is the value that getCacheHotSectionList
            // later matches on.
            section.setCurrentUid(currentUid);
            // Rows are inserted one at a time and nothing is cleared first; whether rows from
            // earlier saves are replaced depends on the ORM insert.
            ForumSectionOrmDao.dao.insert(section);
        }
    }

    @Override
    public ForumSectionInfo getSectionCreateInfo(ForumSectionCreateInfo param) throws DaoException {
        // Unlike createSection, this takes a ForumSectionCreateInfo, forwards it to the DAO and
        // returns the resulting ForumSectionInfo.
        return new ForumSectionDao().getSectionCreateInfo(param);
    }
}
