package com.nd.android.forum.dao.counter;

import com.nd.android.forum.bean.counter.ForumUnreadCounter;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class ForumCounterDao extends RestDao<ForumUnreadCounter> {

	/**
	 * 获取未读信息计数器
	 * 
	 * @return 未读计数器
	 * @throws DaoException
	 */
	public ForumUnreadCounter getUnreadCounter() throws DaoException {
		return super.get(new StringBuilder(getResourceUri()).append(File.separator).append("unread").toString(), null,
				ForumUnreadCounter.class);
	}

	/* (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.RestDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri() {
		return "${ForumUrl}counters";
	}

}
