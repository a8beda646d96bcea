/*
 * Fetches book review comment and like data from the stats resource. getResourceUri supplies the
 * base path, the full-argument getBookReviewComm builds the path and query string and hands it to
 * the inherited get, and the four-argument overload delegates with no scope id. getForbidAuth
 * reads a separate resource under the base URL.
 */
package com.nd.android.forum.dao.bookreview;

import com.nd.android.forum.bean.bookreview.BookReviewCommBean;
import com.nd.android.forum.bean.bookreview.BookReviewForbidAuthList;
import com.nd.android.forum.common.ForumConstDefine.ParamKeyConst;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取选中书籍评论点赞的dao层
 */
public class BookReviewCommDao extends RestDao<BookReviewCommBean> {

    @Override
    protected String getResourceUri() {
        return ForumRequireUrl.BOOK_REVIEW;
    }

    /**
     * 
     * @Title getBookReviewComm
     * @Description 获取当前书籍评论点赞
     * @param commType
     *            评论点赞类型
     * @param commId
     *            评论点赞id
     * @param limit
     *            分页大小
     * @param offset
     *            偏移量
     * @param scope_id
     *            作用域id
     * @return BookReviewCommBean 当前书籍评论点赞实体对象
     */
    public BookReviewCommBean getBookReviewComm(int commType, long commId, int limit,
            int offset, Long scope_id) throws DaoException {
        // For commType 1, commId 42, limit 20, offset 0 and scope_id 7, this builds
        // "${ForumUrl}stats/1/42?$limit=20&$offset=0&scope_id=7"; the numbers need no URL
        // encoding.
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        builder.append(commType);
        builder.append("/");
        builder.append(commId);
        builder.append("?");
        builder.append(ParamKeyConst.$LIMIT);
        builder.append("=");
        builder.append(limit);
        builder.append("&");
        builder.append(ParamKeyConst.OFFSET);
        builder.append("=");
        builder.append(offset);

        // scope_id is boxed so that null can mean no scope; the parameter is then left out rather
        // than sent as "null".
        if (scope_id != null) {
            builder.append("&");
            builder.append(ParamKeyConst.SCOPE_ID);
            builder.append("=");
            builder.append(scope_id);
        }

        return get(builder.toString(), null, BookReviewCommBean.class);
    }

    /**
     * 
     * @Title getBookReviewComm
     * @Description 获取当前书籍评论点赞
     * @param commType
     *            评论点赞类型
     * @param commId
     *            评论点赞id
     * @param limit
     *            分页大小
     * @param offset
     *            偏移量
     * @return BookReviewCommBean 当前书籍评论点赞实体对象
     */
    public BookReviewCommBean getBookReviewComm(int commType, long commId, int limit,
            int offset) throws DaoException {

        return getBookReviewComm(commType, commId, limit, offset, null);
    }

    /**
     * 
     * @Title getForbidAuth
     * @Description 获取当前书籍禁言信息
     * @return BookReviewForbidAuthList 当前书籍禁言信息实体对象
     */
    public BookReviewForbidAuthList getForbidAuth() throws DaoException {
        // Starts from BASE_URL instead of getResourceUri, so the path is
        // "${ForumUrl}mng_forbids?scope_type=10", outside the stats resource, and the query is
        // fixed.
        StringBuilder builder = new StringBuilder(ForumRequireUrl.BASE_URL);
        builder.append("mng_forbids");
        builder.append("?scope_type=10");

        return get(builder.toString(), null, BookReviewForbidAuthList.class);
    }
}
