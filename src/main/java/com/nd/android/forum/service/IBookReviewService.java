/*
 * Declares the book-review reads: a user's review data and unread books, the comments on one
 * review, the forbidden-author list, recommendations on an article, and one user's info in a
 * section. Every call may throw DaoException. Most queries come in pairs, where the longer form
 * adds an app argument; the interface does not say what the shorter form uses in its place.
 */
package com.nd.android.forum.service;

import com.nd.android.forum.bean.bookreview.BookReviewCommBean;
import com.nd.android.forum.bean.bookreview.BookReviewForbidAuthList;
import com.nd.android.forum.bean.bookreview.BookReviewRecommendList;
import com.nd.android.forum.bean.bookreview.BookReviewUnReadBean;
import com.nd.android.forum.bean.bookreview.BookReviewUserList;
import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The book reviews kept in forum sections.
 */
public interface IBookReviewService {
    BookReviewUserList getBookReviewUserData(long userId,boolean return_posts_only,int page,int size) throws DaoException;

    /**
     * The app value is a boxed Long here, so a caller may pass null. The recommendation overload
     * below takes a primitive long instead.
     */
    BookReviewUserList getBookReviewUserData(long userId,boolean return_posts_only,int page,int size, Long app) throws DaoException;

    BookReviewUnReadBean getBookReviewUnreadBook(long userId) throws DaoException;

    BookReviewUnReadBean getBookReviewUnreadBook(long userId, Long app) throws DaoException;

    BookReviewCommBean getBookReviewComm(int userId, long tid, int pageNum, int pageSize) throws DaoException;

    BookReviewCommBean getBookReviewComm(int userId, long tid, int pageNum, int pageSize,Long app) throws DaoException;

    BookReviewForbidAuthList getForbidAuth() throws DaoException;

    /**
     * return_account is a flag that the caller passes through unchanged. Paging is by pageNum and
     * pageSize, with no limits set at this level.
     */
    BookReviewRecommendList getRecommendAllBook(int userId, long articleId, int pageNum, int pageSize, boolean return_account) throws DaoException;

    BookReviewRecommendList getRecommendAllBook(int userId, long articleId, int pageNum, int pageSize, boolean return_account,long app) throws DaoException;

    ForumSectionUserInfo getSectionUserInfo(String section_id, long userId) throws DaoException;
}
