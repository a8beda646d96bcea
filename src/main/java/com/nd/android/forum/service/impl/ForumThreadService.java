package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.ForumThreadDao;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.android.forum.service.IForumThreadService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 回复贴 service
 */
public class ForumThreadService implements IForumThreadService {
    /**
     * <p>创建回复贴</p>
     * @category 回复一个post的内容
     * @param threadParam
     * @return <code>ForumThreadInfo</code>
     * @throws DaoException
     */
    public ForumThreadInfo createThread(ForumThreadParam threadParam) throws DaoException {
        return new ForumThreadDao().createThread(threadParam);
    }

    /**
     * <p>删除回复贴</p>
     * @category 删除post下的一回复楼层
     * @param threadId 回复id
     * @return <code>ForumThreadInfo</code>
     * @throws DaoException
     */
    public ForumThreadInfo deleteThread(String threadId) throws DaoException {
        // Deletes one reply floor by threadId, not the post; deletePost removes the post itself.
        return new ForumThreadDao().deleteThread(threadId);
    }

    /**
     * <p>获取主题贴的回复</p>
     * @category 获取post　下的回复列表　传递postid
     * @param postId 主题贴id
     * @param timeCursor　时间游标（毫秒时间戳）
     * @param count 每页多少条数据
     * @param isRefresh 是否强制刷新缓存
     * @return <code>ForumThreadList</code>
     * @throws DaoException
     */
    public ForumThreadList getPostThreadList(String postId, long timeCursor, int count, boolean isRefresh) throws DaoException {
        // With no filters, this overload passes an empty richtext and type 0 to the DAO. Keep
        // these defaults in step with the six argument form.
        return new ForumThreadDao().getPostThreadList(postId, timeCursor, count, isRefresh,"",0);
    }

    /**
     * <p>获取主题贴的回复</p>
     * @category 获取post　下的回复列表　传递postid
     * @param postId 主题贴id
     * @param timeCursor　时间游标（毫秒时间戳）
     * @param count 每页多少条数据
     * @param isRefresh 是否强制刷新缓存
     * @param richtext 富文本筛选条件
     * @param type 类型
     * @return <code>ForumThreadList</code>
     * @throws DaoException
     */
    @Override
    public ForumThreadList getPostThreadList(String postId, long timeCursor, int count, boolean isRefresh, String richtext , int type) throws DaoException {
        // richtext and type are passed on unchanged, and timeCursor is a millisecond timestamp.
        return new ForumThreadDao().getPostThreadList(postId, timeCursor, count, isRefresh,richtext,type);
    }

    /**
     * <p>获取回复我的回复帖</p>
     * @param timeCursor
     * @param count
     * @param isRefresh
     * @return <code>ForumThreadList</code>
     * @throws DaoException
     */
    public ForumThreadList getPostReplyMeThreadList(long timeCursor, int count, boolean isRefresh) throws DaoException {
        // Gets replies to the current user, paged by timeCursor and count, so no post id is
        // needed.
        return new ForumThreadDao().getPostReplyMeThreadList(timeCursor, count, isRefresh);
    }

    /**
     * <p>获取回复贴</p>
     * @category 批量获取回复详情
     * @param threadIds
     * @return <code>ForumThreadList</code>
     * @throws DaoException
     */
    public ForumThreadList getThreadList(List<String> threadIds) throws DaoException {
        // The whole threadIds list goes to one DAO call and is not checked here.
        return new ForumThreadDao().getThreadList(threadIds);
    }
}
