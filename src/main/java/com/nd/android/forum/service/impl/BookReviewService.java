package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.bookreview.BookReviewCommBean;
import com.nd.android.forum.bean.bookreview.BookReviewForbidAuthList;
import com.nd.android.forum.bean.bookreview.BookReviewRecommendList;
import com.nd.android.forum.bean.bookreview.BookReviewUnReadBean;
import com.nd.android.forum.bean.bookreview.BookReviewUserList;
import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.android.forum.dao.bookreview.BookReviewCommDao;
import com.nd.android.forum.dao.bookreview.BookReviewRecommendBookDao;
import com.nd.android.forum.dao.bookreview.BookReviewUnReadDao;
import com.nd.android.forum.dao.bookreview.BookReviewUserDataDao;
import com.nd.android.forum.dao.bookreview.ForumSectionUserInfoDao;
import com.nd.android.forum.service.IBookReviewService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Every method builds a fresh DAO per call and forwards its arguments unchanged, so this service
 * keeps no state between calls.
 */
public class BookReviewService implements IBookReviewService
{
	public BookReviewService()
	{
	}

	/**
	 * 获取书评用户信息
	 * 
	 * @param page     页号
	 * @param size     单页个数
	 * @return BookReviewUserList
	 * @throws DaoException DAO异常
	 */
	@Override
	public BookReviewUserList getBookReviewUserData(long userId,boolean return_posts_only,int page,int size) throws DaoException {
		// userId, return_posts_only, page and size reach the DAO as given, with no range or value
		// checks here.
		return new BookReviewUserDataDao().getBookReviewUserList(userId,return_posts_only, page, size);
	}

    /**
     * 获取书评用户信息
     *
     * @param page     页号
     * @param size     单页个数
     * @return BookReviewUserList
     * @throws DaoException DAO异常
     */
    @Override
    public BookReviewUserList getBookReviewUserData(long userId,boolean return_posts_only,int page,int size, Long app) throws DaoException {
        // app is a boxed Long here, so callers may pass null, and it is forwarded as is.
        return new BookReviewUserDataDao().getBookReviewUserList(userId,return_posts_only, page, size,app);
    }

	/**
	 * 获取未读书评
	 * 
	 * @return BookReviewUnReadBean
	 * @throws DaoException DAO异常
	 */
	@Override
	public BookReviewUnReadBean getBookReviewUnreadBook(long userId) throws DaoException {
		return new BookReviewUnReadDao().getBookReviewUnReadBook(userId);
	}

    /**
     * 获取未读书评
     *
     * @return BookReviewUnReadBean
     * @throws DaoException DAO异常
     */
    @Override
    public BookReviewUnReadBean getBookReviewUnreadBook(long userId, Long app) throws DaoException {
        return new BookReviewUnReadDao().getBookReviewUnReadBook(userId,app);
    }

	/**
	 * 获取评论信息
	 * 
	 * @param userId    用户ID
	 * @param tid       帖子ID
	 * @param pageNum   页号
	 * @param pageSize  单页文章数
	 * @return BookReviewCommBean
	 * @throws DaoException DAO异常
	 */
	@Override
    public BookReviewCommBean getBookReviewComm(int userId, long tid, int pageNum, int pageSize) throws DaoException {
		// userId is an int in this method and its overload, while the user-data and unread methods
		// take a long.
		return new BookReviewCommDao().getBookReviewComm(userId, tid, pageNum, pageSize);
	}

    /**
     * 获取评论信息
     *
     * @param userId    用户ID
     * @param tid       帖子ID
     * @param pageNum   页号
     * @param pageSize  单页文章数
     * @return BookReviewCommBean
     * @throws DaoException DAO异常
     */
    @Override
    public BookReviewCommBean getBookReviewComm(int userId, long tid, int pageNum, int pageSize,Long app) throws DaoException {
        // As in the other overloads, app is a boxed Long and is passed on without a null check.
        return new BookReviewCommDao().getBookReviewComm(userId, tid, pageNum, pageSize,app);
    }

	/**
	 * 获取禁止书评权限
	 * 
	 * @return BookReviewForbidAuthList
	 * @throws DaoException DAO异常
	 */
	@Override
	public BookReviewForbidAuthList getForbidAuth() throws DaoException {
		// The forbid-auth list is fetched through the comment DAO rather than a DAO of its own.
		return new BookReviewCommDao().getForbidAuth();
	}

	/**
	 * 获取推荐书列表
	 * 
	 * @param userId          用户ID
	 * @param articleId       帖子ID
	 * @param pageNum         页号
	 * @param pageSize        单页个数
	 * @param return_account  是否返回用户信息，true为返回
	 * @return BookReviewRecommendList
	 * @throws DaoException   DAO异常
	 */
	@Override
	public BookReviewRecommendList getRecommendAllBook(int userId, long articleId, int pageNum, int pageSize, boolean return_account) throws DaoException {
		// return_account asks the server to include user info, as described above, and is passed
		// straight through.
		return new BookReviewRecommendBookDao().getBookReviewAllBooks(userId, articleId, pageNum, pageSize, return_account);
	}

    /**
     * 获取推荐书列表
     *
     * @param userId          用户ID
     * @param articleId       帖子ID
     * @param pageNum         页号
     * @param pageSize        单页个数
     * @param return_account  是否返回用户信息，true为返回
     * @return BookReviewRecommendList
     * @throws DaoException   DAO异常
     */
    @Override
    public BookReviewRecommendList getRecommendAllBook(int userId, long articleId, int pageNum, int pageSize, boolean return_account,long app) throws DaoException {
        // Unlike the other overloads, app is a primitive long here, so callers cannot pass null.
        return new BookReviewRecommendBookDao().getBookReviewAllBooks(userId, articleId, pageNum, pageSize, return_account,app);
    }

	/**
	 * 获取版块用户信息
	 * 
	 * @param section_id      版块ID
	 * @param userId          用户ID
	 * @return ForumSectionUserInfo
	 * @throws DaoException   DAO异常
	 */
	@Override
	public ForumSectionUserInfo getSectionUserInfo(String section_id, long userId) throws DaoException {
		// section_id is a String, while the other ids in this service are numeric.
		return new ForumSectionUserInfoDao().getSectionUserInfo(section_id, userId);
	}
}
