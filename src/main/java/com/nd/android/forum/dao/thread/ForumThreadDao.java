/*
 * Reads and changes forum threads over REST, relative to the threads resource returned by
 * getResourceUri. The two list readers build whole query URLs by hand and call get. createThread
 * posts a ForumThreadParam body, deleteThread sets the object id and then deletes, and
 * getThreadList posts a batch of ids to the list sub-path. Replies come back as ForumThreadInfo or
 * ForumThreadList, and failures surface as DaoException.
 */
package com.nd.android.forum.dao.thread;

import android.text.TextUtils;

import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.bean.ForumTheadIds;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumThreadDao extends RestDao<ForumThreadParam> {
	@Override
	protected String getResourceUri() {
		return "${ForumUrl}threads";
	}
	
	/**
	 * 获取帖子
	 * */
	public ForumThreadList getPostThreadList(String postId, long minThreadId, int limit, boolean count, String orderby, int offset) throws DaoException {
		// For example, postId p1, limit 20, count true, an empty orderby, offset 0 and minThreadId
		// 5 give threads/posts/p1?$limit=20&$count=true&min_thread_id=5 after the resource prefix,
		// with File.separator between path segments.
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append(File.separator);
		sb.append("posts");
		sb.append(File.separator);
		sb.append(postId);
		sb.append("?");
		sb.append("$limit");
		sb.append("=");
		sb.append(limit);
		sb.append("&");
		sb.append("$count");
		sb.append("=");
		sb.append(count);
		if(!TextUtils.isEmpty(orderby))
		{
			sb.append("&");
			sb.append("$orderby");
			sb.append("=");
			sb.append(orderby);
		}
		// A non-zero offset wins, so min_thread_id is then left out even when it is given; when
		// both are zero, neither is sent.
		if(offset != 0)
		{
			sb.append("&");
			sb.append("$offset");
			sb.append("=");
			sb.append(offset);
		}
		else if(minThreadId != 0)
		{
			sb.append("&");
			sb.append("min_thread_id");
			sb.append("=");
			sb.append(minThreadId);
		}
		return get(sb.toString(), null, ForumThreadList.class);
	}
	
	/**
	 * 获取用户帖子列表
	 * */
	public ForumThreadList getPostReplyMeThreadList(long maxThreadId, int limit, boolean count) throws DaoException {
		StringBuilder sb = new StringBuilder(getResourceUri());
		sb.append(File.separator);
		sb.append("user");
		sb.append(File.separator);
		// The path uses the uid held by ForumConfigManager, not a parameter, so this call only
		// lists threads for that user.
		sb.append(ForumConfigManager.INSTANCE.getCurrentUid());
		sb.append("?");
		// max_thread_id is always sent, even when its value is 0.
		sb.append("max_thread_id");
		sb.append("=");
		sb.append(maxThreadId);
		sb.append("&");
		sb.append("$limit");
		sb.append("=");
		sb.append(limit);
		sb.append("&");
		sb.append("$count");
		sb.append("=");
		sb.append(count);
		return get(sb.toString(), null, ForumThreadList.class);
	}
	
	/**
	 * 创建帖子
	 * @param threadParam 帖子实体
	 * @return ForumThreadInfo
	 * @throws DaoException
	 * */
	public ForumThreadInfo createThread(ForumThreadParam threadParam) throws DaoException
	{
		return post(threadParam, null, ForumThreadInfo.class);
	}
	
	/**
	 * 删除帖子
	 * @param threadId 帖子ID
	 * @return ForumThreadInfo
	 * @throws DaoException
	 * */
	public ForumThreadInfo deleteThread(String threadId) throws DaoException
	{
		// setObjId must run first, because delete is given no id of its own.
		setObjId(threadId);
		return delete(null, ForumThreadInfo.class);
	}
	
	/**
	 * 获取帖子列表
	 * @param ids 帖子的ID列表
	 * @return ForumThreadList
	 * @throws DaoException
	 * */
	public ForumThreadList getThreadList(List<String> ids) throws DaoException
	{
		// A null or empty id list returns an empty ForumThreadList at once, without any request.
		if(null == ids || ids.isEmpty())
		{
			ForumThreadList threadList = new ForumThreadList();
			ArrayList<ForumThreadInfo> threadInfoList = new ArrayList<ForumThreadInfo>();
			threadList.setItems(threadInfoList);
			return threadList;
		}
		StringBuilder sb = new StringBuilder(getResourceUri()).append("/list");
		// The ids go in the request body, wrapped in ForumTheadIds, rather than in the URL.
		ForumTheadIds theadIds = new ForumTheadIds();
		theadIds.setObjectIds(ids);
		return post(sb.toString(), theadIds, null, ForumThreadList.class);
	}
}
