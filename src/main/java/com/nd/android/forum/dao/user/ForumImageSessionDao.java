/*
 * Fetches the forum image session with a GET to the sessions path under the images resource URI,
 * mapping the response to a ForumImageSession.
 */
package com.nd.android.forum.dao.user;

import com.nd.android.forum.bean.user.ForumImageSession;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class ForumImageSessionDao extends RestDao<ForumImageSession> {

	public ForumImageSessionDao() {
	}

	// 获取session
	public ForumImageSession getImageSession() throws DaoException {
		String method = getResourceUri() + File.separator + "sessions";
		return get(method, null, ForumImageSession.class);
	}

	@Override
	protected String getResourceUri() {
		// The sessions request in getImageSession is built by appending File.separator and
		// "sessions" to this value.
		return "${ForumUrl}images";
	}
}
