package com.nd.android.forum.dao.post;

import com.nd.android.forum.bean.counter.ForumPostCounterList;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.dao.post.bean.ForumPostIds;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ForumPostDao extends RestDao<ForumPostParam> {

	/**
	 * <p>发表一个贴</p>
	 * 
	 * @param Param 发帖参数
	 * @return 帖子详情
	 * @throws DaoException
	 */
	public ForumPostInfo createPost(ForumPostParam Param) throws DaoException {
		return post(Param, null, ForumPostInfo.class);
	}

	/**
	 * 获取帖子详情
	 * 
	 * @param forumPostInfoId 帖子id
	 * @return 帖子详情
	 * @throws DaoException
	 */
	public ForumPostInfo getPostDetail(String forumPostInfoId) throws DaoException {
		return get(new StringBuilder(getResourceUri()).append(File.separator).append(forumPostInfoId).toString(), null,
				ForumPostInfo.class);
	}

	/**
	 * 删除帖子
	 * 
	 * @param Fpid 帖子id
	 * @return 帖子详情
	 * @throws DaoException
	 */
	public ForumPostInfo deletePost(String Fpid) throws DaoException {
		setObjId(Fpid);
		return delete(null, ForumPostInfo.class);
	}

	/**
	 * 获取多个帖子详情列表
	 * 
	 * @param postList 待获取详情的帖子id列表
	 * @return 帖子列表
	 * @throws DaoException
	 */
	public ForumPostList getPostDetailList(List<String> postList) throws DaoException {
		if (postList == null || postList.isEmpty()) {
			ForumPostList result = new ForumPostList();
			result.setItems(new ArrayList<ForumPostInfo>());
			return result;
		}

		StringBuilder url = new StringBuilder(getResourceUri()).append(File.separator).append("list");
		ForumPostIds postIds = new ForumPostIds();
		postIds.setObjectIds(postList);

		return post(url.toString(), postIds, null, ForumPostList.class);
	}

	/**
	 * 批量获取帖子计数器
	 * 
	 * @param postList 待获取详情的帖子id列表
	 * @return 帖子计数列表
	 * @throws DaoException
	 */
	public ForumPostCounterList getPostCounterList(List<String> postList) throws DaoException {

		if (postList == null || postList.isEmpty()) {
			ForumPostCounterList result = new ForumPostCounterList();
			result.setItems(new ArrayList<>());
			return result;
		}

		StringBuilder url = new StringBuilder(getResourceUri()).append(File.separator).append("counter_list");
		ForumPostIds postIds = new ForumPostIds();
		postIds.setObjectIds(postList);

		return post(url.toString(), postIds, null, ForumPostCounterList.class);
	}

	private static final String KEYWORD = "keyword";
	private static final String COUNT = "$count";
	private static final String PAGE = "page";
	private static final String SIZE = "size";

	/**
	 * 根据关键字搜索帖子
	 * 
	 * @param keymore
	 * @param page
	 * @param size
	 * @param count
	 * @return 
	 * @throws DaoException
	 */
	public ForumPostItemList getPostListByKey(String keymore, int page, int size, boolean count) throws DaoException {
		StringBuilder url = new StringBuilder(getResourceUri());
		try {
			keymore = URLEncoder.encode(keymore, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Logger.e(ForumPostDao.class.getSimpleName(), e.getMessage());
		}

		url.append(File.separator).append("search").append("?").append(KEYWORD).append("=").append(keymore)
				.append("&").append(COUNT).append("=").append(count).append("&").append(PAGE).append("=").append(page)
				.append("&").append(SIZE).append("=").append(size);

		return get(url.toString(), null, ForumPostItemList.class);
	}

	/**
	 * @see com.nd.smartcan.frame.dao.RestDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri() {
		return "${ForumUrl}posts";
	}

}
