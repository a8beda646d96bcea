/*
 * Pins and unpins a post: both methods build the same path from getResourceUri, a "posts" segment
 * and the post id, then pass it to the base class's put or delete call, which returns a
 * ForumPostInfo or throws DaoException.
 */
package com.nd.android.forum.dao.top;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

/**
 * 置顶Dao
 */
public class ForumTopDao extends RestDao<ForumPostInfo> {
    /**
     * @category 置顶主题贴接口
     * @param postId: 帖子 id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo topPost(String postId) throws DaoException {
        // The pieces are joined with File.separator, so a postId of "42" yields
        // "${ForumUrl}top/posts/42" where that separator is "/".
        return put(new StringBuilder(getResourceUri()).append(File.separator).append("posts").append(File.separator).append(postId).toString(), null, null, ForumPostInfo.class);
    }

    /**
     *@category 取消置顶
     * @param postId: 帖子 id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo cancelTopPost(String postId) throws DaoException {
        return delete(new StringBuilder(getResourceUri()).append(File.separator).append("posts").append(File.separator).append(postId).toString(), null, ForumPostInfo.class);
    }

    @Override
    protected String getResourceUri() {
        return "${ForumUrl}top";
    }
}
