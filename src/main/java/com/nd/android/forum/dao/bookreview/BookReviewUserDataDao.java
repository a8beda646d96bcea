/*
 * Fetches paged user data for one book flavor from the stats resource. The full method builds the
 * path and query and calls the inherited get for a BookReviewUserList, and the four-argument
 * overload passes a null scope. Although the DAO is typed on BookReviewUserData, both methods
 * return the list type through get's class argument.
 */
package com.nd.android.forum.dao.bookreview;

import com.nd.android.forum.bean.bookreview.BookReviewUserData;
import com.nd.android.forum.bean.bookreview.BookReviewUserList;
import com.nd.android.forum.common.ForumConstDefine.ParamKeyConst;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 设置评论书籍用户相关信息
 */
public class BookReviewUserDataDao extends RestDao<BookReviewUserData> {

    @Override
    protected String getResourceUri() {
        return ForumRequireUrl.BOOK_REVIEW;
    }

    /**
     * 
     * @Title getBookReviewUserList
     * @Description 获取所有用户数据的类表
     * @param flavorId
     *            书籍口味id
     * @param count
     *            是否查询书籍总数
     * @param limit
     *            分页大小
     * @param offset
     *            偏移量
     * @return BookReviewUserList 用户数据列表实体对象
     */
    public BookReviewUserList getBookReviewUserList(long flavorId, boolean count, int limit,
            int offset) throws DaoException {

        // Passes null so that the scope_id parameter is left out of the query.
        return getBookReviewUserList(flavorId, count, limit, offset, null);
    }

    /**
     * 
     * @Title getBookReviewUserList
     * @Description 获取所有用户数据的类表
     * @param flavorId
     *            书籍口味id
     * @param count
     *            是否查询书籍总数
     * @param limit
     *            分页大小
     * @param offset
     *            偏移量
     * @param scope_id
     *            作用域id
     * @return BookReviewUserList 用户数据列表实体对象
     */
    public BookReviewUserList getBookReviewUserList(long flavorId, boolean count, int limit,
            int offset, Long scope_id) throws DaoException {

        // For flavorId 9, count true, limit 20, offset 40 and no scope, this yields
        // "${ForumUrl}stats/9?$limit=20&$offset=40&$count=true"; the boolean is written as "true"
        // or "false".
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        builder.append(flavorId);
        builder.append("?");
        builder.append(ParamKeyConst.$LIMIT);
        builder.append("=");
        builder.append(limit);
        builder.append("&");
        builder.append(ParamKeyConst.OFFSET);
        builder.append("=");
        builder.append(offset);
        builder.append("&");
        builder.append(ParamKeyConst.$COUNT);
        builder.append("=");
        builder.append(count);
        // The scope parameter is appended last, after "&", and only when scope_id is non-null.
        if (scope_id != null) {
            builder.append("&");
            builder.append(ParamKeyConst.SCOPE_ID);
            builder.append("=");
            builder.append(scope_id);
        }

        return get(builder.toString(), null, BookReviewUserList.class);
    }

}
