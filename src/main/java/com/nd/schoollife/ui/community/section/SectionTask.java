/*
 * Runs one forum section or subscription call in the background, chosen by the numeric task type,
 * and parses string arguments into ints where needed. With no network it returns a
 * "network_not_connection" error bean before any call, and MediaUtils turns a DaoException into an
 * error bean. A wrong argument count or an unparsable number mostly yields null. Results go to the
 * ResultListener through the base class or, with the second constructor, to a SectionTaskCallback.
 * That callback also gets the pre-execute and progress hooks and is released after its first
 * result.
 */
package com.nd.schoollife.ui.community.section;

import android.content.Context;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.dao.section.bean.ForumSectionParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.android.forum.service.IForumSubscribeService;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.ui.paths.ForumFileUploader;
import com.nd.schoollife.ui.common.base.BaseCallTask;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.smartcan.frame.exception.DaoException;

import lib.dependency.nd.com.forumui.R;

public class SectionTask extends BaseCallTask {

	/**
	 * Set only by the callback constructor. The listener constructor leaves it null, so the hooks
	 * below add nothing.
	 */
	private SectionTaskCallback callback;
	private IForumSectionService sectionService = ForumServiceFactory.INSTANCE.getForumSectionService();
	private IForumSubscribeService subscribeService = ForumServiceFactory.INSTANCE.getForumSubscribeService();

	public SectionTask(Context context, int taskType, CallStyle callStyle, ResultListener listener) {
		super(context, taskType, callStyle, listener);
	}

	/**
	 * Gives the base class a null listener, and onPostExecute hands the result on to the callback.
	 */
	public SectionTask(Context context, int taskType, CallStyle callStyle, SectionTaskCallback callback) {
		super(context, taskType, callStyle, null);
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(String... params) {
		if (!NetworkUtils2.isNetworkAvailable(context)) {
			SquareErrorBean error = new SquareErrorBean();
			error.setErrorCode("network_not_connection");
			error.setMsg(context.getString(R.string.forum_network_error));
			return error;
		}
		switch (taskType) {
		case 4097: // 获取版块信息
			// Expects exactly one argument, the section id.
			if (params.length == 1) {
				try {
					return sectionService.getSectionInfo(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			} else {
				return null;
			}
		case 4098: // 获取标签列表
			// The arguments are offset and limit. A non-numeric value is printed and yields null.
			if (params.length == 2) {
				try {
					int offset = Integer.parseInt(params[0]);
					int limit = Integer.parseInt(params[1]);
					return sectionService.getTagList(offset, limit, true);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4099: // 修改版块标签
			// The arguments are the section id and the new tag list. Only the tag list is set on
			// the edit parameter.
			if (params.length == 2) {
				ForumSectionInfo section = null;
				try {
					ForumSectionParam section2 = new ForumSectionParam();
					section2.setTagList(params[1]);
					section = sectionService.editSection(params[0], section2);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
				return section;
			} else {
				return null;
			}
		case 4100: // 修改版块简介
			// Same shape as 4099, but it edits the intro.
			if (params.length == 2) {
				ForumSectionInfo section = null;
				try {
					ForumSectionParam section2 = new ForumSectionParam();
					section2.setIntro(params[1]);
					section = sectionService.editSection(params[0], section2);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
				return section;
			}
			return null;
		case 4101: { // 获取分类列表
			// Ignores the arguments and requests a fixed first 20 categories.
			try {
				return ForumServiceFactory.INSTANCE.getForumSectionService().getCategoryList(0, 20, false);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		}
		case 4102: // 创建版块
			// Expects six arguments: image path, name, category, tag list, intro and a numeric
			// check value. The image is uploaded first, and its id is set only when the upload
			// returns a file.
			if (params.length == 6) {
				try {

					ForumFileUploader uploader = new ForumFileUploader();
					ForumImageInfo file = uploader.uploadImage(params[0]);
					ForumSectionParam section = new ForumSectionParam();
					if (file != null) {
						section.setImageId(file.getId());
					}
					section.setName(params[1]);
					section.setCategory(params[2]);
					section.setTagList(params[3]);
					section.setIntro(params[4]);
					section.setCheck(Integer.parseInt(params[5]));
					return sectionService.createSection(section);

				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4103: { // 修改版块封面
			ForumFileUploader uploader = new ForumFileUploader();
			try {
				// The arguments are the section id and the image path. If the upload returns
				// nothing or an invalid file, the task returns an error bean with the
				// require-argument message instead of editing the section.
				ForumImageInfo file = uploader.uploadImage(params[1]);
				if (file != null && file.isValid()) {
					ForumSectionParam section = new ForumSectionParam();
					section.setImageId(file.getId());
					return sectionService.editSection(params[0], section);
				} else {
					SquareErrorBean error = new SquareErrorBean();
					error.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
					return error;
				}
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		}
		case 4104:
			if (params.length == 1) {
				try {
					Integer.parseInt(params[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4106:
			if (params.length == 1) {
				try {
					Integer.parseInt(params[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4107: // 按关键字搜索版块
			// The arguments are keyword, index and size, for example {"cat","0","10"}. The keyword
			// goes in the service's second slot, with the first left null.
			if (params.length == 3) {
				try {
					return sectionService.searchSectionList(null, params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]), true);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4108: // 获取标签列表
			// Same as 4098, but any exception other than DaoException is printed and yields null.
			if (params.length == 2) {
				try {
					int offset = Integer.parseInt(params[0]);
					int limit = Integer.parseInt(params[1]);
					return sectionService.getTagList(offset, limit, true);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4109: // 按用户搜索版块
			if (params.length == 3) {
				try {
					// Mirrors 4107, with the first argument in the service's first slot and the
					// second slot left null.
					return sectionService.searchSectionList(params[0], null, Integer.parseInt(params[1]), Integer.parseInt(params[2]), true);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		case 4110: // 查询热门版块列表
			// -1 marks values that were not parsed, and the service is still called after a parse
			// failure. For {"x","10"} the offset fails first, so both values stay -1.
			int offset = -1;
			int limit = -1;
			if (params.length == 2) {
				try {
					offset = Integer.parseInt(params[0]);
					limit = Integer.parseInt(params[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					return sectionService.getHotSectionList(offset, limit, true);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			}
			return null;
		case 4111:
			if (params.length == 2) {
				try {
					Integer.parseInt(params[0]);
					Integer.parseInt(params[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;

		case 4112: // 关注版块
			try {
				// The only argument is the section id; 4113 takes the same argument.
				return subscribeService.followSection(params[0]);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
		case 4113: // 取消关注版块
			try {
				return subscribeService.unFollowSection(params[0]);
			} catch (DaoException e) {
				return MediaUtils.toErrorBean(e);
			}
        case 4114: // 按分类获取版块列表
            try {
                // The arguments are category id, offset and limit. A parse failure is printed and
                // falls through to the final null return.
                return sectionService.getSectionListByCategoryId(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]), true);
            } catch (DaoException e) {
                return MediaUtils.toErrorBean(e);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
			// 默认任务
		default:
			break;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// The base class runs first, then the callback. Callback exceptions are printed and not
		// rethrown, so they do not escape the task.
		super.onProgressUpdate(values);
		try {
			if (values != null && callback != null) {
				callback.onProgressUpdate(values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			if (callback != null) {
				callback.onPreExecute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (callback != null) {
				callback.onPostExecute(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared in finally, so the callback gets one result and the finished task no longer
			// holds it.
			if (callback != null)
				callback = null;
		}
	}


	/**
	 * Hooks for callers without a ResultListener. Each hook runs on the same thread as the
	 * matching task method that calls it.
	 */
	public static interface SectionTaskCallback {

		// 任务进度回调
		void onProgressUpdate(Object... values);

		// 任务开始前回调
		void onPreExecute();

		// 任务结果回调
		void onPostExecute(Object result);
	}

}
