/*
 * Runs forum section service calls in the background and returns either the service result or an
 * error bean to the listener. Type 3 builds a ForumSectionCreateInfo from the map given to
 * setParams and asks the service for creation info. Type 2 fetches one section by the first string
 * argument, and other types return null. With no network, both types return a
 * "network_not_connection" error, and MediaUtils turns a DaoException into an error bean.
 * setParams must be called before execution for type 3, or the request carries an empty create
 * info.
 */
package com.nd.schoollife.ui.community.section;

import android.content.Context;

import com.common.android.utils.primitive.PrimitiveLongList;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.ui.common.base.BaseCallTask;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

public class SectionInfoTask extends BaseCallTask {

	private HashMap<String, Object> params = null;
	IForumSectionService sectionService;

	public SectionInfoTask(Context context, int taskType, CallStyle callStyle, ResultListener listener) {
		super(context, taskType, callStyle, listener);
		sectionService = ForumServiceFactory.INSTANCE.getForumSectionService();
	}

	/**
	 * Returns this so the call can be chained before the task is run.
	 */
	public SectionInfoTask setParams(HashMap<String, Object> params){
		this.params = params;
		return this;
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
			case 3: // 获取版块创建信息
				try {
					// this.params is the map from setParams, not the varargs strings; only case 2
					// reads the varargs.
					ForumSectionCreateInfo sectionCreateInfo = buildCreateInfo(this.params);
					return sectionService.getSectionCreateInfo(sectionCreateInfo);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
			case 2: // 获取版块信息
				try {
					return sectionService.getSectionInfo(params[0]);
				} catch (DaoException e) {
					return MediaUtils.toErrorBean(e);
				}
		}
		return null;
	}

 /**
  * A null map gives an empty info object. Missing keys, or keys of the wrong type, leave null
  * strings and a uid of 0.
  */
 private ForumSectionCreateInfo buildCreateInfo(HashMap<String, Object> params){
		ForumSectionCreateInfo sectionCreateInfo = new ForumSectionCreateInfo();
		if(params!=null) {
			String scopeid = getStringParam(params, "scopeid");
			sectionCreateInfo.setScopeId(scopeid);
			String scopeType = getStringParam(params, "scopetype");
			sectionCreateInfo.setScopeType(scopeType);
			String name = getStringParam(params, "name");
			sectionCreateInfo.setName(name);
			long uid = getLongParam(params, "uid");
			sectionCreateInfo.setUid(uid);
			// Manager ids may come as a List, long[], Long[] or String[]; any other type leaves
			// them unset. String[] entries that fail to parse are skipped, so {"12","x","7"}
			// becomes [12, 7].
			Object mng_uids = params.get("mng_uids");
			List list = null;
			if(mng_uids != null) {
				if (mng_uids instanceof List) {
					list = (List) mng_uids;
				} else if (mng_uids instanceof long[]) {
					list = PrimitiveLongList.asList((long[]) mng_uids);
				} else if (mng_uids instanceof Long[]) {
					list = Arrays.asList((Long[]) mng_uids);
				} else if (mng_uids instanceof String[]) {
					list = new ArrayList<Long>();
					for (int i = 0; i < ((String[]) mng_uids).length; i++) {
						try {
							list.add(Long.parseLong(((String[]) mng_uids)[i]));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The element type is judged from the first element only. Long lists are used as they
			// are, String lists are parsed with bad entries dropped, and Integer lists are widened
			// to long; other element types set no managers.
			if(list != null && list.size() > 0){
					Object item = list.get(0);
					if(item instanceof Long){
						sectionCreateInfo.setMngUids(list);
					}else if(item instanceof String){
						List<Long> listParam = new ArrayList<>();
						for (Object object:list) {
							try {
								listParam.add(Long.parseLong((String) object));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
						sectionCreateInfo.setMngUids(listParam);
					}else if(item instanceof Integer){
						List<Long> listParam = new ArrayList<>();
						for (Object object:list) {
							try {
								listParam.add((long) ((Integer) object).intValue());
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
						sectionCreateInfo.setMngUids(listParam);
					}
			}
			String category = getStringParam(params, "category");
			sectionCreateInfo.setCategory(category);
			String image_id = getStringParam(params, "image_id");
			sectionCreateInfo.setImageId(image_id);
			String addition = getStringParam(params, "addition");
			sectionCreateInfo.setAddition(addition);
			String tag_list = getStringParam(params, "tag_list");
			sectionCreateInfo.setTagList(tag_list);
			String intro = getStringParam(params, "intro");
			sectionCreateInfo.setIntro(intro);
		}
		return sectionCreateInfo;
 }

	/**
	 * Returns the value only if it is a String. Missing keys and other types give null.
	 */
	private String getStringParam(HashMap<String, Object> params, String key){
		Object o = params.get(key);
		if(o instanceof String)
			return (String)o;
		return null;
	}

	/**
	 * Accepts a Long, an Integer or a decimal string, so "42" gives 42. "4x", missing keys and
	 * other types give 0.
	 */
	private long getLongParam(HashMap<String, Object> params, String key){
		Object o = params.get(key);
		if(o instanceof Long)
			return (Long)o;
		if(o instanceof Integer)
			return (Integer)o;
		if(o instanceof String){
			try {
				return Long.parseLong((String) o);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}
}
