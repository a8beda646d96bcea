/*
 * Runs one forum request on a background thread, picking the branch by requestCode and reading its
 * inputs from the string params, whose layout differs per branch. A missing network returns an
 * error bean before any branch runs. Each branch calls a forum or comment/interaction service and
 * returns its result, or turns a DaoException into an error bean through MediaUtils.toErrorBean.
 * The post and thread branches that carry images first upload each local path, then send a
 * comma-joined id list with an addition JSON. Parse failures that are caught, and codes with no
 * branch, end at the final null.
 */
package com.nd.schoollife.ui.post.action;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.file.IMFileUtils;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumPostService;
import com.nd.android.forum.service.IForumThreadService;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.paths.ForumFileUploader;
import com.nd.schoollife.ui.common.base.BaseCallTask;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.constant.RequestConst;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子相关接口访问线程
 */
public class PostRequestTask extends BaseCallTask {

	/**
	 * Taken from the factory singleton once per task; used by the create, delete, top, cancel-top,
	 * recommend and cancel-recommend branches. Only the create branch checks it for null.
	 */
	private IForumPostService postService = ForumServiceFactory.INSTANCE
			.getForumPostService();
	/**
	 * Used only by the follow-up create branch; the follow-up delete branch fetches its own
	 * service from the factory.
	 */
	private IForumThreadService threadService = ForumServiceFactory.INSTANCE
			.getForumThreadService();

	/**
	 * The requestCode passed here is what doInBackground switches on, so it fixes what the params
	 * must hold.
	 */
	public PostRequestTask(Context context, int requestCode, CallStyle style,
			ResultListener listener) {
		super(context, requestCode, style, listener);
	}

	/**
	 * The return type depends on the branch: a service result, a bean built here, an error bean or
	 * null.
	 */
	@Override
	protected Object doInBackground(String... params) {

		// 若网络出现异常，直接给用户提示网络异常，不进行请求
		if (!NetworkUtils2.isNetworkAvailable(appContext)) {
			// This bean gets an error code as well as a message, while the upload-failure beans
			// below set only a message.
			SquareErrorBean errorBean = new SquareErrorBean();
			errorBean.setErrorCode("network_not_connection");
			errorBean.setMsg(appContext.getString(R.string.forum_network_error));
			return errorBean;
		}

		// Decodes the JSON array of local image paths in the post and follow-up create branches.
		Gson gson = new Gson();
		// 请求分发
		switch (requestCode) {
		case 2:// 显示帖子
			// Only params[0], the post id, is read; the boolean flags are fixed here, and empty
			// params fall to the final null.
			if (params != null && params.length >= 1) {
				try {
					return new ForumPostBeanService().loadPostDetail(true,
							false, params[0], true, false);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			break;
		case 3: // 上传帖子
			// Params here: [0] scope type number, [1] forum id, [2] content, [3] JSON array of
			// local image paths.
			StringBuilder imgBuilder = new StringBuilder();
			JSONObject addtion = new JSONObject();
			// Images are uploaded only when a path array is given and the content is non-empty;
			// empty content still creates the post, with an empty image list.
			if (params[3] != null && !TextUtils.isEmpty(params[2])) {
				ArrayList<String> paths = gson.fromJson(params[3],
						new TypeToken<ArrayList<String>>() {
						}.getType());
				// 循环上传图片
				if (paths != null && paths.size() > 0) {
					JSONObject jsonObjSize = new JSONObject();
					ForumFileUploader forumFileUploader = new ForumFileUploader();
					// Paths are uploaded in order, and the first invalid result or DaoException
					// returns at once, so createPost is never reached.
					for (int i = 0; i < paths.size(); i++) {
						String localPath = paths.get(i);
						ForumImageInfo imageInfo = null;
						try {
							imageInfo = forumFileUploader
									.uploadImage(localPath);
							if (imageInfo != null && imageInfo.isValid()) {
								// 区分图片和GIF
								try {
									// The extension comes from inspecting the local file, and
									// addition maps image id to it, e.g. {"a1":"gif"}.
									if (IMFileUtils.isGifFile(appContext,
											localPath)) {
										imageInfo.setExt("gif");
									} else {
										imageInfo.setExt("jpg");
									}
									addtion.put(imageInfo.getId(),
											imageInfo.getExt());

									// Width and height are gathered per image id and attached
									// under "imageSize" once the loop ends.
									JSONObject sizeJson = new JSONObject();
									sizeJson.put("width", imageInfo.getWidth());
									sizeJson.put("height", imageInfo.getHeight());
									jsonObjSize.put(imageInfo.getId(), sizeJson);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Joins ids with commas and no trailing separator: ids a, b, c
								// give "a,b,c".
								if (i == 0) {
									imgBuilder.append(imageInfo.getId());
								} else {
									imgBuilder.append(",").append(
											imageInfo.getId());
								}
							} else {
								SquareErrorBean errorBean = new SquareErrorBean();
								errorBean
										.setMsg(appContext
												.getString(R.string.FORUM_REQUIRE_ARGUMENT));
								return errorBean;
							}
						} catch (DaoException e) {
							return MediaUtils.toErrorBean(e);
						}
					}

					try {
						// A two-image addition then reads like
						// {"a":"jpg","b":"gif","imageSize":{"a":{"width":..,"height":..},"b":{...}}}.
						addtion.put("imageSize", jsonObjSize);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if (null != postService) {
				try {
					// 范围类型：16 为社区，其余为团队（结果未被使用）
					RequestConst.ScopeType scopeType;
					// A non-numeric params[0] throws NumberFormatException, which is caught below,
					// so no post is created and the task returns null.
					if (Integer.parseInt(params[0]) == 16) {
						scopeType = RequestConst.ScopeType.COMMUNITY;
					} else {
						scopeType = RequestConst.ScopeType.TEAM;
					}
					// 发帖
					ForumPostParam forumPostParam = new ForumPostParam();
					forumPostParam.setForumId(params[1]);
					forumPostParam.setContent(params[2]);
					forumPostParam.setImageList(imgBuilder.toString());
					// The title is always the default string resource; with no images, the
					// addition is "{}".
					forumPostParam.setTitle(appContext
							.getString(R.string.forum_default_post_title));
					forumPostParam.setAddition(addtion.toString());
					return postService.createPost(forumPostParam);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			break;
		case 4: // 加载帖子列表
			try {
				// Needs exactly five params: id, long cursor, int, then two more ints; any other
				// count falls through to null.
				if (null != params && params.length == 5) {
					return new ForumPostBeanService()
							.loadThreads(params[0], Long.parseLong(params[1]),
									Integer.parseInt(params[2]), false, false,
									Integer.valueOf(params[3]),
									Integer.valueOf(params[4]));
				}
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case 5: // 加载帖子详情
			// Needs exactly two params; Boolean.parseBoolean gives false for anything but "true"
			// in any case, so it never throws.
			if (null != params && params.length == 2) {
				try {
					final ThreadInfoBean threadInfoBean = new ForumPostBeanService()
							.loadThreadDetail(params[0],
									Boolean.parseBoolean(params[1]), false);
					return threadInfoBean;
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			break;
		case 6: // 点赞
			CmtIrtInterAction interResult = null;
			try {
				// Params here: [0] object id, [1] owner uid, [2] forum category, [3] flag, [4]
				// scope id, [5] scope type, [6] other scope id, [7] object type. Fewer than eight
				// throws an index exception, which the outer catch turns into null.
				long objectUid = Long.parseLong(params[1]);
				CmtIrtPostInterAction interAction = new CmtIrtPostInterAction();
				interAction.setObjectUid(objectUid);
				interAction.setForumCategory(params[2]);
				interAction.setObjectId(params[0]);
				interAction.setObjectType(params[7]);

				interAction.setBizType("FORUM");
				// 如果有新增参数，需填写"1"，若无需填写scopeType
				interAction.setScopeId(params[4]);
				// A non-empty params[3] keeps scope id params[4] with type "1"; otherwise
				// params[5] and params[6] replace both.
				if (!TextUtils.isEmpty(params[3])) {
					interAction.setScopeType("1");
				} else {
					interAction.setScopeType(params[5]);
					interAction.setScopeId(params[6]);
				}
				try {
					interResult = CmtIrtServiceFactory.INSTANCE
							.getCmtIrtInterActionService().praiseObject(
									interAction);
					// The praise event fires only once praiseObject has returned without an
					// exception.
					ForumComponent.triggerPraisePostEvent(params[0], objectUid);
					return interResult;
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7: // 取消赞

			try {
				// The cancel call goes out before params[1] is parsed, so a non-numeric uid still
				// cancels the praise but skips the event and returns null.
				final CmtIrtInterAction cancelPraiseObject = CmtIrtServiceFactory.INSTANCE
						.getCmtIrtInterActionService().cancelPraiseObject(
								"FORUM", params[2],
								params[0]);

				long cancelObjectUid = Long.parseLong(params[1]);
				ForumComponent.triggerCancelPraisePostEvent(params[0],
						cancelObjectUid);

				return cancelPraiseObject;

			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case 8: // 删除帖子
			if (null != params && params.length == 1) {
				try {
					// Needs exactly one param, the post id.
					return postService.deletePost(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			break;

		case 9: // 删除回复
			try {
				// This branch, and the follow-up delete, report and two load branches further
				// down, return from both try and catch, so they never fall into the next case.
				return CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
						.deleteComment("FORUM", params[0]);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		case 10: // 加载点赞列表
			try {
				return new ForumPostBeanService().loadPraiseUsers(params[0],
						Long.parseLong(params[1]), Integer.parseInt(params[2]));
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case 11: // 删除跟贴
			try {
				return ForumServiceFactory.INSTANCE.getForumThreadService()
						.deleteThread(params[0]);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		case 12: // 上传跟贴
			try {
				ForumThreadParam forumThreadParam = new ForumThreadParam();

				StringBuilder forumFileIds = new StringBuilder();
				JSONObject jsonObjSizeS = new JSONObject();
				// Params here: [0] post id, [1] content, [2] JSON path array or the literal string
				// "null", [4] section id. Either null or "null" skips uploading.
				if (params[2] != null && !params[2].equals("null")) {

					ArrayList<String> paths = gson.fromJson(params[2],
							new TypeToken<ArrayList<String>>() {
							}.getType());
					// 循环上传图片
					ForumFileUploader forumFileUploader = new ForumFileUploader();

					JSONObject m_imageSize = new JSONObject();
					// Any invalid upload returns the error bean before createThread, so no
					// follow-up is posted.
					for (int i = 0; i < paths.size(); i++) {
						String localPath = paths.get(i);
						ForumImageInfo imageInfo = forumFileUploader
								.uploadImage(localPath);
						if (imageInfo == null || !imageInfo.isValid()) {
							SquareErrorBean errorBean = new SquareErrorBean();
							errorBean
									.setMsg(appContext
											.getString(R.string.FORUM_REQUIRE_ARGUMENT));
							return errorBean;
						}

						// 区分图片和本地GIF
						try {
							if (IMFileUtils.isGifFile(appContext, localPath)) {
								imageInfo.setExt("gif");
							} else {
								imageInfo.setExt("jpg");
							}
							// This object holds the id-to-extension map and becomes the
							// follow-up's addition, with the sizes nested under "imageSize".
							jsonObjSizeS.put(imageInfo.getId(),
									imageInfo.getExt());

							JSONObject sizeJson = new JSONObject();
							sizeJson.put("width", imageInfo.getWidth());
							sizeJson.put("height", imageInfo.getHeight());
							m_imageSize.put(imageInfo.getId(), sizeJson);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						forumFileIds.append(imageInfo.getId());
						// Appends the separator after every id but the last, giving the same
						// "a,b,c" shape as the post branch.
						if (i < paths.size() - 1) {
							forumFileIds.append(",");
						}
					}
					try {
						jsonObjSizeS.put("imageSize", m_imageSize);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					forumThreadParam.setImageList(forumFileIds.toString());
				}
				forumThreadParam.setContent(params[1]);
				forumThreadParam.setPostId(params[0]);
				try {
					// sectionId is added even with no images, so the addition is at least
					// {"sectionId":...}; org.json drops the key when params[4] is null.
					jsonObjSizeS.put("sectionId", params[4]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				forumThreadParam.setAddition(jsonObjSizeS.toString());
				forumThreadParam.setCategory("TEXT");
				ForumThreadInfo forumThreadInfo = threadService
						.createThread(forumThreadParam);

				// The returned bean's images come from the server's response, not from the local
				// upload results.
				ThreadInfoBean bean = new ThreadInfoBean();
				bean.setThreadInfo(forumThreadInfo);

				String rspImgList = forumThreadInfo.getImageList();
				if (!TextUtils.isEmpty(rspImgList)) {
					JSONObject addOjb = null;
					if (!TextUtils.isEmpty(forumThreadInfo.getAddition())) {
						try {
							addOjb = new JSONObject(
									forumThreadInfo.getAddition());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Example: imageList "a,b" with addition {"a":"jpg","b":"gif"} gives two infos
					// with those extensions; optString yields "" for an id missing from the
					// addition.
					String[] imgIds = rspImgList.split(",");
					List<ForumImageInfo> imgIdList = new ArrayList<>();
					for (String imgId : imgIds) {
						ForumImageInfo imageInfo = new ForumImageInfo();
						imageInfo.setId(imgId);
						if (addOjb != null)
							imageInfo.setExt(addOjb.optString(imgId));
						imgIdList.add(imageInfo);
					}
					bean.setImageInfoList(imgIdList);
				}
				return bean;
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		case 13: // 发表评论
			try {
				// Params here: [0] object id, [1] content, [2] object uid, [3] parent object id,
				// [4] forum category, [5] forum and scope id, [6] parent uid. Non-numeric [2] or
				// [6] is caught and ends in null.
				CmtIrtPostComment cmtIrtComment = new CmtIrtPostComment();
				cmtIrtComment
						.setParentObjectType("OBJECT");
				cmtIrtComment.setParentObjectId(params[3]);
				cmtIrtComment.setParentObjectUid(Long.parseLong(params[6])); // params[6]这个时候传进来的是这条发帖或者帖子的用户id

				cmtIrtComment.setContent(params[1]);

				cmtIrtComment.setObjectId(params[0]);
				cmtIrtComment.setObjectUid(Long.parseLong(params[2]));

				cmtIrtComment.setForumCategory(params[4]);

				// Scope is set only when there are at least eight params. An empty params[7] also
				// reads params[8] and params[9], and needs at least ten params. With fewer than
				// eight params, no scope is set.
				if (params.length >= 8 && !TextUtils.isEmpty(params[7])) {
					cmtIrtComment.setScopeType("1");
					cmtIrtComment.setScopeId(params[5]);
				} else if (params.length >= 10 && TextUtils.isEmpty(params[7])) {
					cmtIrtComment.setScopeType(params[8]);
					cmtIrtComment.setScopeId(params[9]);
				}
				cmtIrtComment.setObjectType("THREAD");
				cmtIrtComment.setBizType("FORUM");
				// params[5] serves as the forum id here and as the scope id in the type "1" scope
				// branch above.
				cmtIrtComment.setForumId(params[5]);
				return CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
						.createComment(cmtIrtComment);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case 16:// 评论列表
			try {
				// Params: [0] id, [1] long cursor, [2] int limit. A null list becomes an empty
				// one, so the returned bean always carries a list.
				List<CommentInfoBean> commentInfos = new ForumPostBeanService()
						.loadComments(params[0], Long.parseLong(params[1]),
								Integer.parseInt(params[2]), false);

				if (commentInfos == null) {
					commentInfos = new ArrayList<>();
				}

				ThreadInfoBean infoBean = new ThreadInfoBean();
				infoBean.setCommentList(commentInfos);
				return infoBean;
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case 15:// 分区帖子列表
			if (null != params && params.length == 3) {
				try {
					// Needs exactly three params: id, long create-time cursor and int limit.
					long vsgCreateTime = Long.parseLong(params[1]);
					int limit = Integer.parseInt(params[2]);
					return new ForumPostBeanService()
							.loadSectionPosts(params[0], vsgCreateTime, limit);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			break;
		case 18: // 置顶帖子
			// This branch and the cancel-top and both recommend branches take exactly one param,
			// the post id, and otherwise fall to null.
			if (null != params && params.length == 1) {
				try {

					return postService.topPost(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			break;
		case 19: // 取消置顶
			if (null != params && params.length == 1) {
				try {
					return postService.cancelTopPost(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			break;
		case 21:// 加载跟帖评论
			try {
				return new ForumPostBeanService().loadThreadComments(params[0]);
			} catch (DaoException e)
			{
				return MediaUtils.toErrorBean(e);
			}
		case 22:// 加载点赞信息
			try {
				// Only params[0] is read; the other arguments are fixed.
				return new ForumPostBeanService().loadPostPraiseBean(params[0], Long.MAX_VALUE, 0, false);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		case 20:// 举报违规信息
			ForumReportParam reportParam = new ForumReportParam();
			reportParam.setPostId(params[0]);
			// Only the post id comes from params; the report type and description string resource
			// are fixed.
			reportParam.setType(4);
			reportParam.setDesc(appContext.getString(R.string.forum_violence_info));
			try {
				return ForumServiceFactory.INSTANCE.getForumPostService().reportPost(reportParam);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}

		case 23: // 推荐帖子
			if (null != params && params.length == 1) {
				try {
					return postService.recommandPost(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			break;
		case 24: // 取消推荐
			if (null != params && params.length == 1) {
				try {
					return postService.cancelRecommandPost(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			break;
		}
		// Reached by any requestCode with no branch, by failed param-count checks, by a null
		// postService in the create branch, and by swallowed parse errors.
		return null;
	}
}
