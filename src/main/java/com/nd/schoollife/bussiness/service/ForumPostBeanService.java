/*
 * Converts forum, comment and interaction service results into the app's post, thread, comment and
 * praise beans. Most post-list loaders fetch raw forum posts and pass them to toPostInfoBeanList,
 * which fetches counters for the whole page in one batch, resolves each post's image ids against
 * its addition text and attaches parsed attachment info. Thread loading fetches one page of
 * threads in a chosen order, optionally the first two comments per thread, and the thread
 * counters, matching each result back to its thread by id. Cached loaders read PostInfoDao by user
 * and post type and turn any failure into an empty list. createConfigObservable wraps a config
 * cache read in an RxJava Observable, while the remote loaders let DaoException propagate to the
 * caller.
 */
package com.nd.schoollife.bussiness.service;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickInfo;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.dao.cache.CmtIrtInteractionsConfigCacheDao;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionSummary;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.CommentInfoBeanList;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBeanList;
import com.nd.schoollife.bussiness.bean.PraiseUser;
import com.nd.schoollife.bussiness.bean.PraiseUserList;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoList;
import com.nd.schoollife.bussiness.dao.PostInfoDao;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Declares no fields, so every call depends only on its arguments and the service factory
 * singletons.
 */
public class ForumPostBeanService {

	/**
	 * 获取子版块帖子列表
	 * Gets forum post list by section id
	 *
	 * @param sectionId  子版块id。
	 * @param cursor     上一次结尾id
	 * @param size 每次提取数目
	 * @return 帖子信息
	 * @throws DaoException
	 */
	public PostInfoBeanList loadSectionPosts(final String sectionId, final long cursor, final int size) throws DaoException {
		// toPostInfoBeanList never returns null, so callers always get a bean, possibly with no
		// list set.
		return toPostInfoBeanList(ForumServiceFactory.INSTANCE.getForumPostService().getSectionPostList(sectionId, cursor, size, false), true);
	}

	/**
	 * 获取社区精华帖列表
	 * Get the handpicked post list
	 *
	 * @param offset 分页偏移
	 * @param size   每次提取数目
	 * @return 帖子信息
	 * @throws DaoException
	 */
	public PostInfoBeanList loadHandpickedPosts(final int offset, final int size) throws DaoException {
		// Requests one page of handpicked FORUM objects; offset and size page through that
		// selection, not through posts.
		CmtIrtHandPickList handPickListList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().getHandpickedObjectByHeat("FORUM", offset, size, true, false);
		// A null service result yields null here, while a page with no items yields an empty bean
		// from buildHandpickedPosts, so callers must handle both.
		if(handPickListList == null){
			return null;
		}
		return buildHandpickedPosts(handPickListList);
	}

	/**
	 * 构建handpicked帖子
	 * build handpicked posts
	 * @param handPickListList
	 * @return 帖子信息
	 * @throws DaoException
	 */
	private PostInfoBeanList buildHandpickedPosts(CmtIrtHandPickList handPickListList) throws DaoException{
		// Ids keep handpick order; a null items list leaves this list empty.
		List<String> postIDList = new ArrayList<String>();
		List<CmtIrtHandPickInfo> items = handPickListList.getItems();
		if (items != null) {
			for (CmtIrtHandPickInfo  item : items){
				postIDList.add(item.getId());
			}
		}

		// Returning early avoids a post detail request with no ids.
		if (postIDList.isEmpty())
			return new PostInfoBeanList();

		// Post details are converted like any other page, which also fetches their counters in one
		// batch.
		PostInfoBeanList postInfoBeanList = toPostInfoBeanList(ForumServiceFactory.INSTANCE.getForumPostService().getPostDetailList(postIDList), true);
		List<PostInfoBean> postInfoBeans = postInfoBeanList.getList();
		// Guards the case where toPostInfoBeanList returned before setting a list, for example
		// when the counter service gave nothing.
		if (null == postInfoBeans)
			return postInfoBeanList;

		// Each post scans the handpick items and takes the update time of the first item with the
		// same id as its heat; with 20 posts and 20 items this is at most 400 comparisons, and a
		// post with no match keeps its default heat.
		for (PostInfoBean postInfoBean : postInfoBeans) {
			for (CmtIrtHandPickInfo item : items){
				if (postInfoBean.getPostId().equals(item.getId())) {
					postInfoBean.setHeat(item.getUpdateTime());
					break;
				}
			}
		}
		return postInfoBeanList;
	}

	/**
	 * Gets my rss posts
	 *
	 * @param cursor      上一次查询的last_feed_id
	 * @param size 每次提取数目
	 * @return 帖子信息
	 * @throws DaoException
	 */
	public PostInfoBeanList loadMyRssPosts(final long cursor, final int size) throws DaoException {
		// The cursor is the last feed id from the previous page; the first page's cursor value is
		// up to the caller.
		return toPostInfoBeanList(ForumServiceFactory.INSTANCE.getForumPostService().getMyRssPostList(cursor, size, false), true);
	}

	/**
	 * 获取我的帖子列表
	 * Gets forum post list by self
	 *
	 * @param page     分页索引
	 * @param rows 每页大小
	 * @return 帖子信息
	 * @throws DaoException
	 */
	public PostInfoBeanList loadMyPosts(final int page, final int rows) throws DaoException {
		// Uses page and row paging rather than a cursor, unlike the section and RSS loaders.
		return toPostInfoBeanList(ForumServiceFactory.INSTANCE.getForumPostService().getMyPostList(page, rows, false), true);
	}

	/**
	 * 获取我参与的话题的帖子列表
	 * Gets my join posts
	 *
	 * @param page     分页索引
	 * @param rows 每页大小
	 * @return 帖子信息
	 * @throws DaoException
	 */
	public PostInfoBeanList loadMyJoinedPosts(final int page, final int rows) throws DaoException {
		// Same page and row paging as loadMyPosts, over posts whose threads the user joined.
		return toPostInfoBeanList(ForumServiceFactory.INSTANCE.getForumPostService().getMyThreadJoinPostList(page, rows, false), true);
	}

	/**
	 * Loads one page of posts for a city level and code, cursor-paged like loadSectionPosts and
	 * converted the same way.
	 */
	public PostInfoBeanList loadCityPosts(final String cityLevel, final String cityCode, final long cursor, final int size) throws DaoException {
		return toPostInfoBeanList(ForumServiceFactory.INSTANCE.getForumPostService().getCityPostList(cityLevel, cityCode, cursor, size, false), true);
	}

	/**
	 * 获取帖子点赞列表
	 * Gets post praise
	 *
	 * @param postId  帖子id
	 * @param cursor      上一次查询的like_id
	 * @param size 每次提取数目
	 * @return 点赞用户列表
	 * @throws DaoException
	 */
	public PraiseUserList loadPraiseUsers(final String postId, final long cursor, final int size) throws DaoException {
		// Asks for praise interactions on the FORUM OBJECT with this post id, starting after the
		// given like id.
		CmtIrtInterActionList cmtIrtInterActionList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().getObjectPraiseList("FORUM", "OBJECT", postId, cursor, size, false);
		// A null result or null items returns this bean with no list set, not an empty list.
		PraiseUserList praiseUserList = new PraiseUserList();
		if (cmtIrtInterActionList == null) {
			return praiseUserList;
		}
		List<CmtIrtInterAction> interActionList = cmtIrtInterActionList.getItems();
		if (interActionList == null) {
			return praiseUserList;
		}
		List<PraiseUser> praiseUsers = new ArrayList<>();
		// Each interaction becomes one PraiseUser, keeping the service's order.
		for (CmtIrtInterAction cmtIrtInterAction: interActionList) {
			PraiseUser praiseUser = new PraiseUser();
			praiseUser.setInterAction(cmtIrtInterAction);
			praiseUsers.add(praiseUser);
		}
		praiseUserList.setList(praiseUsers);
		return praiseUserList;
	}

	/**
	 * 帖子列表实体转换
	 * Post list entity conversion
	 *
	 * @param posts     帖子
	 * @param needThumb
	 * @return 帖子信息
	 * @throws DaoException
	 */
	public PostInfoBeanList toPostInfoBeanList(final ForumPostList posts, final boolean needThumb) throws DaoException {
		// Every early return below gives this bean without a list: null posts, null or empty
		// items, or a null counter response.
		PostInfoBeanList postInfoBeanList = new PostInfoBeanList();
		if (posts == null)
			return postInfoBeanList;
		List<ForumPostInfo> postInfos = posts.getItems();
		if (postInfos == null) {
			return postInfoBeanList;
		}
		if (postInfos.isEmpty())
			return postInfoBeanList;
		List<String> postIdList = new ArrayList<>();
		long[] uids = new long[postInfos.size()];
		// Walks the page once to gather ids so that counters can be requested in one call instead
		// of one per post.
		for (int i = 0; i < postInfos.size(); i++) {
			ForumPostInfo forumPostInfo = postInfos.get(i);
			uids[i] = forumPostInfo.getUid();

			// collect post ids for the counter query
			postIdList.add(forumPostInfo.getId());
		}
		if (postIdList.isEmpty())
			return postInfoBeanList;
		// If this counter request yields null or null items, the whole page is returned without
		// posts even though the posts themselves were loaded.
		CmtIrtObjectCounterList cmtIrtCounters = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounterList("FORUM", "OBJECT", postIdList);
		if (cmtIrtCounters == null) {
			return postInfoBeanList;
		}
		List<CmtIrtObjectCounter> cmtIrtObjectCounters = cmtIrtCounters.getItems();
		if (cmtIrtObjectCounters == null) {
			return postInfoBeanList;
		}
		List<PostInfoBean> postInfoBeans = new ArrayList<>();
		for (int i = 0; i < postInfos.size(); i++) {
			PostInfoBean postInfoBean = new PostInfoBean();
			ForumPostInfo forumPostInfo = postInfos.get(i);
			postInfoBean.setMainPost(forumPostInfo);
			// Counters are matched by id, not position; a post without a matching counter keeps
			// none.
			for (CmtIrtObjectCounter cmtIrtObjectCounter : cmtIrtObjectCounters) {
				if (forumPostInfo.getId().equals(cmtIrtObjectCounter.getId())) {
					postInfoBean.setCounter(cmtIrtObjectCounter);
					break;
				}
			}
			// The image list is comma-separated ids; each is resolved against the post's addition
			// text and only non-null, valid images are kept, so "a,b" with only "a" valid gives
			// one image.
			if (!TextUtils.isEmpty(forumPostInfo.getImageList())) {
				String[] list = forumPostInfo.getImageList().split(",");
				if(list == null){
					continue;
				}
				ArrayList<ForumImageInfo> forumImageInfos = new ArrayList<>();
				String addition = forumPostInfo.getAddition();
				for (String id : list) {
					ForumImageInfo forumImageInfo = ForumImageInfo.parseAdditionToImage(id, addition);
					if (forumImageInfo != null && forumImageInfo.isValid()) {
						forumImageInfos.add(forumImageInfo);
					}
				}
				postInfoBean.setImageList(forumImageInfos);
			}
			// Attachment info comes from the addition text whether or not the post has images; a
			// null result leaves it unset.
			AttachInfo attachInfo = ForumImageInfo.parseAdditionToAttachInfo(forumPostInfo.getAddition());
			if (attachInfo != null)
				postInfoBean.setAttachInfo(attachInfo);
			// Beans are added in the order of the fetched posts, so the page order is preserved.
			postInfoBeans.add(postInfoBean);
		}
		postInfoBeanList.setList(postInfoBeans);
		return postInfoBeanList;
	}

	/**
	 * get post detail
	 *
	 * @param needLoadPraise 是否需要加载点赞列表?
	 * @param needSection    whether load section info or not
	 * @param postId         post id
	 * @param needPraiseUid  是否需要加载计数信息
	 * @param needBbsInfo    get bbs info or not
	 * @return 帖子详情信息
	 * @throws DaoException
	 */
	public PostInfoBean loadPostDetail(final boolean needSection, final boolean needLoadPraise, final String postId, boolean needPraiseUid, boolean needBbsInfo) throws DaoException {
		// Fetches one post detail; toPostInfoBean turns a null detail into null, which is replaced
		// by an empty bean below.
		ForumPostInfo forumPostInfo = ForumServiceFactory.INSTANCE.getForumPostService().getPostDetail(postId);
		PostInfoBean postInfoBean = toPostInfoBean(forumPostInfo, needSection, needLoadPraise, needBbsInfo);
		if (postInfoBean == null)
			return new PostInfoBean();
		// This counter request replaces any counter set by the praise load in toPostInfoBean.
		if (needPraiseUid) {
			postInfoBean.setCounter(CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounter("FORUM", "OBJECT", postId));
		}
		return postInfoBean;
	}

	/**
	 * 把帖子信息转换成PostInfoBean
	 * The forum post info converted to {@link PostInfoBean}
	 *
	 * @param needSection   whether load section info or not
	 * @param needLoadPraise 是否需要点赞
	 * @param forumPostInfo raw post info
	 * @param needBbsInfo   get bbs info or not
	 * @return 帖子详情信息
	 * @throws DaoException
	 */
	public PostInfoBean toPostInfoBean(ForumPostInfo forumPostInfo, boolean needSection, boolean needLoadPraise, boolean needBbsInfo) throws DaoException {
		// Null input gives null, unlike the list converter, which returns an empty bean.
		if (forumPostInfo == null)
			return null;
		PostInfoBean postInfoBean = new PostInfoBean();
		postInfoBean.setMainPost(forumPostInfo);
		// Image handling matches toPostInfoBeanList: split on commas, resolve against addition,
		// drop invalid images.
		if (!TextUtils.isEmpty(forumPostInfo.getImageList())) {
			String addition = forumPostInfo.getAddition();

			ArrayList<ForumImageInfo> forumImageInfos = new ArrayList<>();
			String[] list = forumPostInfo.getImageList().split(",");

			if (list != null) {
				for (String id : list) {
					ForumImageInfo forumImageInfo = ForumImageInfo.parseAdditionToImage(id, addition);
					if (forumImageInfo != null && forumImageInfo.isValid()) {
						forumImageInfos.add(forumImageInfo);
					}
				}
			}
			postInfoBean.setImageList(forumImageInfos);
		}
		AttachInfo attachInfo = ForumImageInfo.parseAdditionToAttachInfo(forumPostInfo.getAddition());
		if (attachInfo != null)
			postInfoBean.setAttachInfo(attachInfo);

		// Loads the first page of up to 10 praises by starting from Long.MAX_VALUE as cursor, and
		// takes both the praising uids and the adjusted counter from that result.
		if (needLoadPraise) {
			PostInfoBean postInfoBeanTemp = loadPostPraiseBean(forumPostInfo.getId(), Long.MAX_VALUE, 10, false);
			postInfoBean.setPraiseUserList(postInfoBeanTemp.getPraiseUserList());
			postInfoBean.setCounter(postInfoBeanTemp.getCounter());
		}

		// The section is only fetched when asked for and when the post carries a section summary;
		// this costs one extra request by the summary id.
		if (!needSection) {
			return postInfoBean;
		}

		//获取版块信息
		ForumSectionSummary sectionSummary = forumPostInfo.getForumSummary();
		if (sectionSummary == null) {
			return postInfoBean;
		}
		ForumSectionInfo forumSectionSummary = ForumServiceFactory.INSTANCE.getForumSectionService().getSectionInfo(sectionSummary.getId());
		postInfoBean.setForumSection(forumSectionSummary);
		return postInfoBean;
	}


	/**
	 * get praise users
	 * 获取点赞列表
	 *
	 * @param cursor      last praise id
	 * @param postId      post id
	 * @param needBbsInfo get bbs info or not
	 * @param size        load size
	 * @return 点赞用户列表
	 * @throws DaoException
	 */
	public PostInfoBean loadPostPraiseBean(final String postId, long cursor, int size, boolean needBbsInfo) throws DaoException {
		// Unlike loadPraiseUsers, this request passes true and the extra "is_praised" argument and
		// keeps the list's counter.
		CmtIrtInterActionList cmtIrtInterActionList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
				.getObjectPraiseList("FORUM", "OBJECT", postId, cursor, size, true, "is_praised");
		List<Long> userInfos = new ArrayList<>();
		PostInfoBean postInfoBean = new PostInfoBean();
		// A null response gives a bean with neither praise list nor counter.
		if (cmtIrtInterActionList == null) {
			return postInfoBean;
		}
		List<CmtIrtInterAction> interActionList = cmtIrtInterActionList.getItems();
		if (interActionList == null) {
			interActionList = new ArrayList<>();
		}
		// Collects the uid of each praising user in list order; null items are treated as an empty
		// list.
		for (CmtIrtInterAction action : interActionList) {
			if (needBbsInfo) {
				userInfos.add(action.getUid());
			} else {
				userInfos.add(action.getUid());
			}
		}
		// The counter's praise value is overwritten with the list's total count so both come from
		// the same response; a null counter is stored as null.
		CmtIrtObjectCounter counter = cmtIrtInterActionList.getObjectCounter();
		if (counter != null) {
			counter.setPraise(cmtIrtInterActionList.getCount());
		}
		postInfoBean.setPraiseUserList(userInfos);
		postInfoBean.setCounter(counter);
		return postInfoBean;
	}


	/**
	 * 获取帖子列表
	 *
	 * @param postId
	 * @param startTime
	 * @param size
	 * @param withComments whether with comments
	 * @param needLoadUser
	 * @param hasParentCmt 排序方式：0 按点赞数降序，1 按话题id降序，2 按话题id升序
	 * @param commentCount
	 * @return 帖子列表
	 * @throws DaoException
	 */
	public ThreadInfoList loadThreads(final String postId, final long startTime, final int size,
									  boolean withComments, boolean needLoadUser, int hasParentCmt, int commentCount) throws DaoException {
		// hasParentCmt picks the order: 0 like_num desc, 1 thread_id desc, 2 thread_id asc; any
		// other value skips the request and keeps this freshly created list.
		ForumThreadList threads = new ForumThreadList();
		if (hasParentCmt == 0) {
			threads = ForumServiceFactory.INSTANCE.getForumThreadService().getPostThreadList(postId, startTime, size, false, "like_num desc", commentCount);
		} else if (hasParentCmt == 1) {
			threads = ForumServiceFactory.INSTANCE.getForumThreadService().getPostThreadList(postId, startTime, size, false, "thread_id desc", commentCount);
		} else if (hasParentCmt == 2) {
			threads = ForumServiceFactory.INSTANCE.getForumThreadService().getPostThreadList(postId, startTime, size, false, "thread_id asc", commentCount);
		}
		ThreadInfoList threadInfoList = new ThreadInfoList();
		if (threads == null) {
			return threadInfoList;
		}
		List<ForumThreadInfo> threadInfos = threads.getItems();
		if (threadInfos == null)
			return threadInfoList;
		List<ThreadInfoBean> threadInfoBeans = new ArrayList<>();
		List<String> threadIdList = new ArrayList<>();
		// Builds the ids joined by commas with a trailing comma, for example "t1,t2,", which
		// loadThreadComments later splits back into two ids.
		StringBuilder threadId = new StringBuilder();
		for (ForumThreadInfo item : threadInfos) {
			ThreadInfoBean threadInfoBean = new ThreadInfoBean();
			threadInfoBean.setThreadInfo(item);
			threadInfoBeans.add(threadInfoBean);
			threadIdList.add(item.getId());
			threadId.append(item.getId() + ",");
			// Thread images are resolved the same way as post images, against the thread's own
			// addition text.
			if (!TextUtils.isEmpty(item.getImageList())) {
				String addition = item.getAddition();
				String[] list = item.getImageList().split(",");
				if (list != null) {
					List<ForumImageInfo> imageInfos = new ArrayList<>();
					for (String id : list) {
						ForumImageInfo forumImageInfo = ForumImageInfo.parseAdditionToImage(id, addition);
						if (forumImageInfo != null && forumImageInfo.isValid()) {
							imageInfos.add(forumImageInfo);
						}
					}
					threadInfoBean.setImageInfoList(imageInfos);
				}
			}
		}
		threadInfoList.setThreadIds(threadId.toString());
		//获取前两条回复
		if (withComments && !threadIdList.isEmpty()) {
			Map<String, CmtIrtCommentList> commentListMap = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getObjectCommentList("FORUM", threadIdList, 2, true);
			if (commentListMap == null) {
				commentListMap = new HashMap<>();
			}
			for (ThreadInfoBean threadInfoBean : threadInfoBeans) {
				// Threads absent from the map keep no comments; a present entry sets the comment
				// count even when its items are null.
				CmtIrtCommentList commentList = commentListMap.get(threadInfoBean.getThreadId());
				if (commentList == null) {
					continue;
				}
				threadInfoBean.setCommentCount(commentList.getCount());
				List<CmtIrtComment> cmtIrtComments = commentList.getItems();
				if (cmtIrtComments == null) {
					continue;
				}
				List<CommentInfoBean> commentInfoBeans = new ArrayList<>();
				for (CmtIrtComment item : cmtIrtComments) {
					CommentInfoBean threadCommentInfoBean = new CommentInfoBean();
					threadCommentInfoBean.setComment(item);
					commentInfoBeans.add(threadCommentInfoBean);
				}
				threadInfoBean.setCommentList(commentInfoBeans);
			}
		}
		// Thread counters use the THREAD type, unlike post counters, which use OBJECT.
		if (!threadIdList.isEmpty()) {
			CmtIrtObjectCounterList cmtIrtObjectCounterList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounterList("FORUM", "THREAD", threadIdList);
			if (cmtIrtObjectCounterList != null) {
				if (cmtIrtObjectCounterList.getItems() != null && cmtIrtObjectCounterList.getItems().size() > 0) {
					for (int i = 0; i < threadInfoBeans.size(); i++) {
						// Counters are matched to threads by id, not position. A thread missing
						// from the counter list gets no counter.
						for (CmtIrtObjectCounter counter : cmtIrtObjectCounterList.getItems()) {
							if (threadInfoBeans.get(i).getThreadId().equals(counter.getId())) {
								threadInfoBeans.get(i).setCmtIrtObjectCounters(counter);
								break;
							}
						}
					}
				}
			}
		}
		threadInfoList.setThreadPost(threadInfoBeans);
		return threadInfoList;
	}


	/**
	 * 获取话题评论列表
	 *
	 * @param threadId 以逗号分隔的话题id
	 * @return 按话题id分组的评论列表
	 * @throws DaoException
	 */
	public Map<String, CommentInfoBeanList> loadThreadComments(final String threadId) throws DaoException {
		// Null or empty input returns null rather than an empty map.
		if (TextUtils.isEmpty(threadId)) {
			return null;
		}
		Map<String, CommentInfoBeanList> commentListMap = new HashMap<>();
		// Splitting "t1,t2," gives ["t1", "t2"], because String.split drops trailing empty
		// strings.
		String[] threadIds = threadId.split(",");
		List<String> threadIdList = new ArrayList<>();
		for (String item : threadIds) {
			threadIdList.add(item);
		}
		// Requests at most two comments per thread; a null response also returns null.
		Map<String, CmtIrtCommentList> cmtIrtCommentListsMap = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getObjectCommentList("FORUM", threadIdList, 2, true);
		if (cmtIrtCommentListsMap == null) {
			return null;
		}
		Set<String> cmtIds = cmtIrtCommentListsMap.keySet();
		// Each key gets its own bean; entries with a null comment list or null items are left out
		// of the result, so the count read for them is lost.
		for (String cmtId : cmtIds) {
			CommentInfoBeanList commentInfoBeanList = new CommentInfoBeanList();
			CmtIrtCommentList cmtIrtCommentList = cmtIrtCommentListsMap.get(cmtId);
			if (cmtIrtCommentList == null) {
				continue;
			}
			commentInfoBeanList.setCount(cmtIrtCommentList.getCount());
			List<CmtIrtComment> cmtIrtComments = cmtIrtCommentList.getItems();
			if (cmtIrtComments == null) {
				continue;
			}
			List<CommentInfoBean> commentInfoBeans = new ArrayList<>();
			for (CmtIrtComment item : cmtIrtComments) {
				CommentInfoBean threadCommentInfoBean = new CommentInfoBean();
				threadCommentInfoBean.setComment(item);
				commentInfoBeans.add(threadCommentInfoBean);
			}
			commentInfoBeanList.setItems(commentInfoBeans);
			commentListMap.put(cmtId, commentInfoBeanList);
		}
		return commentListMap;
	}

	/**
	 * 获取话题详情
	 * @param threadId
	 * @return 话题信息
	 * @throws DaoException
	 */
	public ThreadInfoBean loadThreadDetail(String threadId, boolean needThreadOwner, boolean displayNameRule) throws DaoException {
		// Returns null for a null or empty id, and also when the lookup finds no thread.
		if (TextUtils.isEmpty(threadId)) {
			return null;
		}
		ThreadInfoBean forumThreadInfoBean = null;
		List<String> threadIdList = new ArrayList<>();
		threadIdList.add(threadId);
		// Requests a single id through the list-based thread lookup.
		ForumThreadList threadLists = ForumServiceFactory.INSTANCE.getForumThreadService().getThreadList(threadIdList);

		List<ForumThreadInfo> forumThreadInfoList = threadLists == null ? null : threadLists.getItems();
		if (forumThreadInfoList == null || forumThreadInfoList.isEmpty())
			return forumThreadInfoBean;

		forumThreadInfoBean = new ThreadInfoBean();
		// Every item writes into the same bean, so if several threads come back the last one's
		// info wins.
		for (ForumThreadInfo item : forumThreadInfoList) {
			forumThreadInfoBean.setThreadInfo(item);
			String addition = item.getAddition();
			// With needThreadOwner, the section is resolved from a sectionId in the addition JSON,
			// or else from the parent post's section summary, costing one or two extra requests.
			if(!TextUtils.isEmpty(addition) && needThreadOwner){
				try {
					JSONObject obj = new JSONObject(addition);
					String sectionId = obj.optString("sectionId");
					ForumSectionInfo forumSectionInfo;
					if(!TextUtils.isEmpty(sectionId)){
						forumSectionInfo = ForumServiceFactory.INSTANCE.getForumSectionService().getSectionInfo(sectionId);
						forumThreadInfoBean.setSection(forumSectionInfo);
					}else{
						//如果话题数据的addition的属性中不存在sectionId属性，则需要从post中获取sectionId
						ForumPostInfo post = ForumServiceFactory.INSTANCE
								.getForumPostService().getPostDetail(item.getPostId());
						if(post != null && post.getForumSummary()!=null){
							forumSectionInfo = ForumServiceFactory.INSTANCE.getForumSectionService().getSectionInfo(post.getForumSummary().getId());
							forumThreadInfoBean.setSection(forumSectionInfo);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(needThreadOwner){
				//如果话题数据中不存在addition的属性，则需要从post中获取sectionId
				ForumPostInfo post = ForumServiceFactory.INSTANCE
						.getForumPostService().getPostDetail(item.getPostId());
				if(post != null && post.getForumSummary()!=null){
					ForumSectionInfo forumSectionSummary = ForumServiceFactory.INSTANCE.getForumSectionService().getSectionInfo(post.getForumSummary().getId());
					forumThreadInfoBean.setSection(forumSectionSummary);
				}
			}
			// Images are resolved against the addition text read above, which may be empty.
			if (!TextUtils.isEmpty(item.getImageList())) {
				String[] list = item.getImageList().split(",");
				if (list != null) {
					List<ForumImageInfo> imageInfoList = new ArrayList<>();
					for (String id : list) {
						ForumImageInfo forumImageInfo = ForumImageInfo.parseAdditionToImage(id, addition);
						if (forumImageInfo != null && forumImageInfo.isValid()) {
							imageInfoList.add(forumImageInfo);
						}
					}
					forumThreadInfoBean.setImageInfoList(imageInfoList);
				}
			}
		}

        // Only one id was requested, so the first counter item is taken without checking its id.
        if (!threadIdList.isEmpty()) {
            CmtIrtObjectCounterList cmtIrtObjectCounterList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounterList("FORUM", "THREAD", threadIdList);
            if (cmtIrtObjectCounterList != null) {
                if (cmtIrtObjectCounterList.getItems() != null && cmtIrtObjectCounterList.getItems().size() > 0) {
                    forumThreadInfoBean.setCmtIrtObjectCounters(cmtIrtObjectCounterList.getItems().get(0));
                }
            }
        }
		return forumThreadInfoBean;
	}

	/**
	 * load comments
	 *
	 * @param objectID object id
	 * @param startId  load from start index
	 * @param size     page size
	 * @param isUp     next page or prev page
	 * @return 参与帖子的评论列表
	 */
	public List<CommentInfoBean> loadComments(final String objectID, long startId, int size,
									   boolean isUp) throws DaoException {
		// Fetches one page of FORUM comments for the object starting at startId.
		CmtIrtCommentList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getCommentList("FORUM",
				objectID, startId, size, false);
		List<CmtIrtComment> comments = cmtIrtCommentList == null ? null : cmtIrtCommentList.getItems();
		// The result is never null: a null response, null items or empty items all give an empty
		// list.
		List<CommentInfoBean> commentInfoBeans = new ArrayList<>();
		if (comments == null) {
			return commentInfoBeans;
		}
		if (comments.isEmpty()) {
			return commentInfoBeans;
		}

		for (CmtIrtComment comment : comments) {
			CommentInfoBean commentInfoBean = new CommentInfoBean();
			commentInfoBean.setComment(comment);
			commentInfoBeans.add(commentInfoBean);
		}
		return commentInfoBeans;
	}


	/**
	 * load all cached posts
	 */
	public PostInfoBeanList loadAllCachedPosts(long currentUid) {
		// The query result is set directly, so this list is empty, not null, when the query fails.
		PostInfoBeanList postInfoBeanList = new PostInfoBeanList();
		postInfoBeanList.setList(queryCachedPosts(currentUid, "all"));

		return postInfoBeanList;
	}

	/**
	 * load hot cached posts
	 */
	public PostInfoBeanList loadHotCachedPosts(long currentUid) {
		// Same as loadAllCachedPosts, with post type "hot".
		PostInfoBeanList postInfoBeanList = new PostInfoBeanList();
		postInfoBeanList.setList(queryCachedPosts(currentUid, "hot"));

		return postInfoBeanList;
	}

	/**
	 * load subscribed cached posts
	 */
	public PostInfoBeanList loadSubscribedCachedPosts(long currentUid) {
		// Same as loadAllCachedPosts, with post type "subscribe".
		PostInfoBeanList postInfoBeanList = new PostInfoBeanList();
		postInfoBeanList.setList(queryCachedPosts(currentUid, "subscribe"));

		return postInfoBeanList;
	}

	/**
	 * query cached posts
	 */
	private List<PostInfoBean> queryCachedPosts(long currentUid, String postType) {
		// The condition map keys current_uid and post_type select the cached rows; any exception
		// is logged and turned into an empty list, so the cached loaders never throw.
		try {
			Map<String, Object> condition = new HashMap<>();
			condition.put("current_uid", currentUid);
			condition.put("post_type", postType);
			return PostInfoDao.INSTANCE.query(condition);
		} catch (Exception e) {
			Logger.e(ForumPostBeanService.class, e.getMessage());
		}

		return new ArrayList<>();
	}

	/**
	 * Create a cmt config object
	 * @param objectId object id
	 * @return Observable for interaction config
	 */
	public Observable<CmtIrtConfig> createConfigObservable(final String objectId) {
		// Nothing is read until subscription; each subscriber triggers its own cache read on the
		// subscribing thread, then gets one config and completion, or onError if the read throws
		// DaoException.
		return Observable.create(new Observable.OnSubscribe<CmtIrtConfig>() {
			@Override
			public void call(Subscriber<? super CmtIrtConfig> subscriber) {
				try {
					subscriber.onNext(new CmtIrtInteractionsConfigCacheDao("FORUM", objectId).get(null));
					subscriber.onCompleted();
				} catch (DaoException e) {
					Logger.e(ForumPostBeanService.class, e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}
}
