/*
 * Declares the post operations: create, read, delete and report a post, pin or recommend it and
 * undo either, and fetch lists by section, subscription, author, joined thread, city or keyword.
 * Each call may throw DaoException. List queries page either by a time cursor with a count or by a
 * page number with a page size, and they take an isRefresh flag.
 */
package com.nd.android.forum.service;

import com.nd.android.forum.bean.counter.ForumPostCounterList;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * The forum posts: sending, reading, deleting and their counters.
 */
public interface IForumPostService {
    ForumPostInfo createPost(ForumPostParam postParam) throws DaoException;

    ForumPostInfo getPostDetail(String postId) throws DaoException;

    ForumPostInfo deletePost(String postId) throws DaoException;

    /**
     * Fetches many posts in one call from their ids. getPostCounterList takes the same kind of id
     * list and returns counters instead of details.
     */
    ForumPostList getPostDetailList(List<String> postIds) throws DaoException;

    ForumPostCounterList getPostCounterList(List<String> postIds) throws DaoException;

    ForumReportInfo reportPost(ForumReportParam reportParam) throws DaoException;

    /**
     * Pinning and recommending each have an undo call, and all four return the post as the call
     * leaves it.
     */
    ForumPostInfo topPost(String postId) throws DaoException;

    ForumPostInfo cancelTopPost(String postId) throws DaoException;

    ForumPostInfo recommandPost(String postId) throws DaoException;

    ForumPostInfo cancelRecommandPost(String postId) throws DaoException;

    /**
     * Pages by time cursor and count. The next two overloads page by page number and size instead,
     * and the last of them can also narrow the list by a boxed categoryId.
     */
    ForumPostList getSectionPostList(String sectionId, long timeCursor, int count, boolean isRefresh) throws DaoException;

    ForumPostList getSectionPostList(String sectionId, int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumPostList getSectionPostList(String sectionId, int pageNo, int pageSize, boolean isRefresh,Long categoryId) throws DaoException;

    ForumPostList getMyRssPostList(long timeCursor, int count, boolean isRefresh) throws DaoException;

    ForumPostList getMyPostList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumPostList getMyThreadJoinPostList(int pageNo, int pageSize, boolean isRefresh) throws DaoException;

    ForumPostList getCityPostList(String provinceCode, String cityCode, long timeCursor, int count, boolean isRefresh) throws DaoException;

    /**
     * A keyword search is the only query that returns ForumPostItemList rather than ForumPostList.
     */
    ForumPostItemList getPostListByKey(String keyword, int pageNo, int pageSize, boolean isRefresh) throws DaoException;
}
