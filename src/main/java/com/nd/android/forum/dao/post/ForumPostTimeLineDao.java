package com.nd.android.forum.dao.post;

import android.text.TextUtils;

import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;

public class ForumPostTimeLineDao extends RestDao<ForumPostInfo> {

	/**
	 * 获取版块时间最新帖子列表
	 * 
	 * @param sectionid 版块id
	 * @param maxActive 最大时间
	 * @param pageRow 分页条数
	 * @param count 是否统计记录总数
	 * @return
	 * @throws DaoException
	 */
	public ForumPostList getSectionPostList(String sectionid, long maxActive, int pageRow, boolean count)
			throws DaoException {
		return get(new StringBuilder(getResourceUri()).append(File.separator).append("forum").append(File.separator)
				.append(sectionid).append("?").append("max_active").append("=").append(maxActive).append("&")
				.append("$limit").append("=").append(pageRow).append("&").append("$count").append("=").append(count)
				.toString(), null, ForumPostList.class);
	}

	/**
	 * 获取版块时间最新帖子列表
	 * 
	 * @param sectionid 版块id
	 * @param pageRow 分页条数
	 * @param pageskip 跳转记录条数
	 * @param count 是否统计记录总数
	 * @param scope_id 作用域ID，为null时不传
	 * @return
	 * @throws DaoException
	 */
	public ForumPostList getSectionPostList(String sectionid, int pageRow, int pageskip, boolean count, final Long scope_id) throws DaoException {
		StringBuilder builder = new StringBuilder(getResourceUri());
		builder.append(File.separator);
		builder.append("forum");
		builder.append(File.separator);
		builder.append(sectionid);
		builder.append("?");
		builder.append("$limit");
		builder.append("=");
		builder.append(pageRow);
		builder.append("&");
		builder.append("$offset");
		builder.append("=");
		builder.append(pageskip);
		builder.append("&");
		builder.append("$count");
		builder.append("=");
		builder.append(count);
		if (scope_id != null) {
			builder.append("&");
			builder.append("scope_id");
			builder.append("=");
			builder.append(scope_id);
		}
		return get(builder.toString(), null, ForumPostList.class);
	}
	
	/**
	 * 获取版块时间最新帖子列表
	 * 
	 * @param sectionid 版块id
	 * @param pageRow 分页条数
	 * @param pageskip 跳转记录条数
	 * @param count 是否统计记录总数
	 * @return
	 * @throws DaoException
	 */
	public ForumPostList getSectionPostList(String sectionid, int pageRow, int pageskip, boolean count) throws DaoException {
		return getSectionPostList(sectionid, pageRow, pageskip, count, null);
	}
	
	/**
	 * 获取RSS帖子列表
	 * 
	 * @param maxActive 最大时间
	 * @param pageRow 分页条数
	 * @param count 是否统计记录总数
	 * @return
	 * @throws DaoException
	 */
	public ForumPostList getMyRssPostList(long maxActive, int pageRow, boolean count) throws DaoException {
		return get(new StringBuilder(getResourceUri()).append(File.separator).append("rss").append("?")
				.append("max_active").append("=").append(maxActive).append("&").append("$limit").append("=")
				.append(pageRow).append("&").append("$count").append("=").append(count).toString(), null,
				ForumPostList.class);
	}

	/**
	 * 获得我发表的帖子列表
	 * 
	 * @param page
	 * @param size
	 * @param count
	 * @return 我发表的帖子列表
	 * @throws DaoException
	 */
	public ForumPostList getMyPostList(int page, int size, boolean count) throws DaoException {
		return get(new StringBuilder(getResourceUri()).append(File.separator).append("user").append(File.separator)
				.append(ForumConfigManager.INSTANCE.getCurrentUid()).append("?").append("page").append("=").append(page)
				.append("&").append("size").append("=").append(size).append("&").append("$count").append("=")
				.append(count).toString(), null, ForumPostList.class);
	}

	/**
	 * 获得我参与的帖子列表
	 * 
	 * @param page
	 * @param size
	 * @param count
	 * @return 我参与的帖子列表
	 * @throws DaoException
	 */
	public ForumPostList getMyThreadJoinPostList(int page, int size, boolean count) throws DaoException {
		return get(new StringBuilder(getResourceUri()).append(File.separator).append("marked").append(File.separator)
				.append(ForumConfigManager.INSTANCE.getCurrentUid()).append("?").append("page").append("=").append(page)
				.append("&").append("size").append("=").append(size).append("&").append("$count").append("=")
				.append(count).toString(), null, ForumPostList.class);
	}

	/**
	 * 得到定位城市的帖子列表
	 * 
	 * @param city
	 * @param sectionid
	 * @param maxActive
	 * @param pageRow
	 * @param count
	 * @return
	 * @throws DaoException
	 */
	public ForumPostList getCityPostList(String city, String sectionid, long maxActive, int pageRow, boolean count)
			throws DaoException {

		// 城市名只取前两个字符
		String newCity = city;
		if (!TextUtils.isEmpty(city) && city.length() > 2) {
			newCity = city.substring(0, 2);
		}

		return get(new StringBuilder(getResourceUri()).append(File.separator).append("forum").append(File.separator)
				.append(sectionid).append(File.separator).append("city").append(File.separator).append(newCity)
				.append("?").append("max_active").append("=").append(maxActive).append("&").append("$limit")
				.append("=").append(pageRow).append("&").append("$count").append("=").append(count).toString(), null,
				ForumPostList.class);

	}

	/* (non-Javadoc)
	 * @see com.nd.smartcan.frame.dao.RestDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri() {
		return "${ForumUrl}timelines";
	}

}
