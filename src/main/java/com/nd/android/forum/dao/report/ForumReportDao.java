/*
 * Sends a report on a forum post: reportPost posts a ForumReportParam as the request body to the
 * reports resource that getResourceUri names, and reads the reply as a ForumReportInfo.
 */
package com.nd.android.forum.dao.report;

import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class ForumReportDao extends RestDao<ForumReportParam> {
	@Override
	protected String getResourceUri() {
		return "${ForumUrl}reports";
	}
	
	/**
	 * 举报帖子
	 * @param reportParam
	 * @return ForumReportInfo
	 * @throws DaoException
	 * */
	public ForumReportInfo reportPost(ForumReportParam reportParam) throws DaoException
	{
		return post(reportParam, null, ForumReportInfo.class);
	}
}
