/*
 * Fetches the unread review count for one book flavor. getResourceUri adds "/unread_num" to the
 * stats path, the two-argument method appends the flavor id and an optional scope, and the
 * one-argument overload passes a null scope.
 */
package com.nd.android.forum.dao.bookreview;

import com.nd.android.forum.bean.bookreview.BookReviewUnReadBean;
import com.nd.android.forum.common.ForumConstDefine.ParamKeyConst;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取当前书籍未读评论数的dao层
 */
public class BookReviewUnReadDao extends RestDao<BookReviewUnReadBean> {

    @Override
    protected String getResourceUri() {
        return ForumRequireUrl.BOOK_REVIEW + "/unread_num";
    }
    
    /**
     * 
     * @Title getBookReviewUnReadBook
     * @Description 获取当前书籍未读评论数
     * @param flavorId 书籍口味id
     * @param scope_id 作用域id
     * @return BookReviewUnReadBean 当前书籍未读评论实体对象
     * @throws DaoException
     */
    public BookReviewUnReadBean getBookReviewUnReadBook(long flavorId, Long scope_id) throws DaoException{
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        builder.append(flavorId);
        // scope_id is the only query parameter, so it opens the query with "?". flavorId 5 and
        // scope_id 3 give ".../stats/unread_num/5?scope_id=3", and a null scope gives
        // ".../stats/unread_num/5" with no query.
        if(scope_id != null){
            builder.append("?");
            builder.append(ParamKeyConst.SCOPE_ID);
            builder.append("=");
            builder.append(scope_id);
        }
 
        return get(builder.toString(),null, BookReviewUnReadBean.class);
    }
    
    /**
     * 
     * @Title getBookReviewUnReadBook
     * @Description 获取当前书籍未读评论数
     * @param flavorId 书籍口味id
     * @return BookReviewUnReadBean 当前书籍未读评论实体对象
     * @throws DaoException
     */
    public BookReviewUnReadBean getBookReviewUnReadBook(long flavorId) throws DaoException{
        
        return getBookReviewUnReadBook(flavorId, null);
    }

}
