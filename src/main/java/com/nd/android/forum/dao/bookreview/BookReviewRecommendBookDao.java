package com.nd.android.forum.dao.bookreview;

import com.nd.android.forum.bean.bookreview.BookReviewRecommendList;
import com.nd.android.forum.common.ForumConstDefine.ParamKeyConst;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 
 * @Description 设置推荐书籍的dao层
 */
public class BookReviewRecommendBookDao extends RestDao<BookReviewRecommendList> {

    @Override
    protected String getResourceUri() {
        // Resolves to "${ForumUrl}stats/book".
        return ForumRequireUrl.BOOK_REVIEW_ALL_BOOKS;
    }

    /**
     * 
     * @Title getBookReviewAllBooks
     * @Description 获取所有推荐书籍的类表
     * @param flavorType
     *            书籍口味类型
     * @param flavorId
     *            书籍口味id
     * @param limit
     *            分页大小
     * @param offset
     *            偏移量
     * @param count
     *            是否查询书籍总数
     * @return BookReviewRecommendList 所有推荐书籍列表实体对象
     */
    public BookReviewRecommendList getBookReviewAllBooks(int flavorType, long flavorId,
            int limit, int offset, boolean count) throws DaoException {

        // Delegates with a null scope_id, so no scope_id parameter is sent.
        return getBookReviewAllBooks(flavorType, flavorId, limit, offset, count, null);
    }

    /**
     * 
     * @Title getBookReviewAllBooks
     * @Description 获取所有推荐书籍的类表
     * @param flavorType
     *            书籍口味类型
     * @param flavorId
     *            书籍口味id
     * @param limit
     *            分页大小
     * @param offset
     *            偏移量
     * @param count
     *            是否查询书籍总数
     * @param scope_id
     *            作用域id
     * @return BookReviewRecommendList 所有推荐书籍列表实体对象
     */
    public BookReviewRecommendList getBookReviewAllBooks(int flavorType, long flavorId,
            int limit, int offset, boolean count, Long scope_id) throws DaoException {

        // flavorType 2, flavorId 5, limit 20, offset 40, count true gives
        // "${ForumUrl}stats/book/2/5?$limit=20&$offset=40&$count=true". The boolean is written as
        // "true" or "false". Nothing here rejects negative or oversized values.
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        builder.append(flavorType);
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
        // scope_id is added only when non-null; null leaves it off.
        if (scope_id != null) {
            builder.append("&");
            builder.append(ParamKeyConst.SCOPE_ID);
            builder.append("=");
            builder.append(scope_id);
        }

        return get(builder.toString(), null, BookReviewRecommendList.class);
    }

}
