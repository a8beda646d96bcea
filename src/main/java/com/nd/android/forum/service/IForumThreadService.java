/*
 * Declares the reply operations: create and delete a reply, page through a post's replies or the
 * replies to the current user by time cursor and count, and fetch many replies by id. Every call
 * may throw DaoException.
 */
package com.nd.android.forum.service;

import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * The replies (threads) to forum posts.
 */
public interface IForumThreadService {
    ForumThreadInfo createThread(ForumThreadParam threadParam) throws DaoException;

    ForumThreadInfo deleteThread(String threadId) throws DaoException;

    ForumThreadList getPostThreadList(String postId, long timeCursor, int count, boolean isRefresh) throws DaoException;

    /**
     * Same as above, with an added richtext string and a type code, both passed through as given.
     */
    ForumThreadList getPostThreadList(String postId, long timeCursor, int count, boolean isRefresh, String richtext , int type) throws DaoException;

    ForumThreadList getPostReplyMeThreadList(long timeCursor, int count, boolean isRefresh) throws DaoException;

    ForumThreadList getThreadList(List<String> threadIds) throws DaoException;
}
