package com.nd.android.forum.dao.recommand;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class ForumRecommandDao extends RestDao<ForumPostInfo> {

	public ForumPostInfo recommandPost(String postId) throws DaoException {
		return put(new StringBuilder(getResourceUri()).append(File.separator).append("posts").append(File.separator)
				.append(postId).toString(), null, null, ForumPostInfo.class);
	}

	public ForumPostInfo cancelRecommandPost(String postId) throws DaoException {
		return delete(new StringBuilder(getResourceUri()).append(File.separator).append("posts").append(File.separator)
				.append(postId).toString(), null, ForumPostInfo.class);
	}

	/* (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.RestDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri() {
		return "${ForumUrl}honour";
	}
}
