/*
 * Keeps an in-memory map from user id to real name, shared through one lazily created instance.
 * Callers fill it from UserInfo lists or single id/name pairs, then query it with get or contain.
 * Empty ids are refused throughout.
 */
package com.nd.android.slp.student.partner.biz;

import android.text.TextUtils;

import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameCacheBiz {
	private Map<String, String> mNameMap = new HashMap<String, String>();
	private static RealNameCacheBiz instance;
	
	public static RealNameCacheBiz instance(){
		// The instance is created on the first call, and every later call returns that same object
		// and map.
		if(instance == null) instance = new RealNameCacheBiz();
		return instance;
	}
	
	public String get(String id){
		if(!TextUtils.isEmpty(id)){
			// Null means either the id was never stored or it was stored with a null name; contain
			// tells these apart.
			return mNameMap.get(id);
		}
		return null;
	}
	
	public void putAll(List<UserInfo> userInfos){
		if(!EmptyUtil.isEmpty(userInfos)){
			for(UserInfo info : userInfos){
				this.put(info);
			}
		}
	}
	
	public boolean put(UserInfo info){
		if(info != null){
			// A null real name is stored as given, so the id still counts as contained.
			return this.put(info.getId(), info.getReal_name());
		}
		return false;
	}
	
	public boolean put(String id, String realName){
		// A non-empty id overwrites any earlier name for the same id.
		if(!TextUtils.isEmpty(id)){
			mNameMap.put(id, realName);
			return true;
		}
		return false;
	}
	
	public boolean remove(String id){
		if(!TextUtils.isEmpty(id)){
			// This returns true for any non-empty id, even when nothing was stored under it.
			mNameMap.remove(id);
			return true;
		}
		return false;
	}
	
	public boolean contain(String id){
		if(!TextUtils.isEmpty(id)){
			return mNameMap.containsKey(id);
		}
		return false;
	}
	
}
