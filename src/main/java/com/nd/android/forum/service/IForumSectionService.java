/*
 * Declares the section operations: create, edit and read a section; list tags, categories and
 * sections by follow, management, popularity, category or keyword; and list search info. Every
 * server call may throw DaoException. The three hot-list cache calls are the only ones that do not
 * declare it.
 */
package com.nd.android.forum.service;

import com.nd.android.forum.bean.section.ForumCategoryList;
import com.nd.android.forum.bean.section.ForumSearchList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.bean.tag.ForumTagList;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.android.forum.dao.section.bean.ForumSectionParam;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The forum sections: their lists, details, categories, creation and search.
 */
public interface IForumSectionService {
    /**
     * createSection and editSection take the same ForumSectionParam, and editSection also names
     * the section to change.
     */
    ForumSectionInfo createSection(ForumSectionParam sectionParam) throws DaoException;

    ForumSectionInfo editSection(String sectionId, ForumSectionParam sectionParam) throws DaoException;

    ForumSectionInfo getSectionInfo(String sectionId) throws DaoException;

    ForumTagList getTagList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    /**
     * Same tag listing as above, narrowed by a keyword.
     */
    ForumTagList getTagList(int pageNo, int pageSize, String keyword, boolean isRefresh) throws DaoException;

    ForumSectionList getMyFollowSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumSectionList getMyManageSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumSectionList getHotSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    /**
     * Same hot list as above, narrowed by category and tag ids given as strings.
     */
    ForumSectionList getHotSectionList(int pageNo, int pageSize, boolean isRefresh, String categoryId, String tagId) throws DaoException;

    ForumSectionList searchSectionList(String keyword, String categoryId, int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumCategoryList getCategoryList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumSectionList getSectionListByCategoryId(String categoryId, int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumSearchList getSearchInfoList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    /**
     * The cached hot list is kept apart for each user, keyed by currentUid. saveHotSectionList
     * fills that cache, this call reads it back, and clearCacheHotSectionList removes the entry
     * for the given uid.
     */
    ForumSectionList getCacheHotSectionList(long currentUid);

    void clearCacheHotSectionList(long currentUid);

    void saveHotSectionList(ForumSectionList forumSectionList, long currentUid);

    /**
     * Returns a ForumSectionInfo built from a ForumSectionCreateInfo, not from the
     * ForumSectionParam that createSection uses.
     */
    ForumSectionInfo getSectionCreateInfo(ForumSectionCreateInfo param) throws DaoException;
}
