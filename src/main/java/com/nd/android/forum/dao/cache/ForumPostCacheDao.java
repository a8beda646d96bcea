package com.nd.android.forum.dao.cache;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.io.File;

public class ForumPostCacheDao extends CacheDao<ForumPostInfo> {

	private final String mForumPostInfoid;

	/**
	 * 构造
	 * 
	 * @param fpid 帖子id
	 */
	public ForumPostCacheDao(String fpid) {
		this.mForumPostInfoid = fpid;
	}

	/*(non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.CacheDao#getDefaultDetailDefine()
	 */
	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
		return super.getDefaultDetailDefine().withApi(getApiWithKey());
	}

	private String getApiWithKey() {
		return new StringBuilder(getResourceUri()).append(File.separator).append(mForumPostInfoid).toString();
	}

	@Override
	protected String getResourceUri() {
		return "${ForumUrl}posts";
	}
}
