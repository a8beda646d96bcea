/*
 * Gives the remind SDK one process-wide factory that builds each of its six services on first
 * request and returns that same instance on later calls. The services are the user, request, alarm
 * and remind HTTP services, alarm storage and the remind database. clear() drops every cached
 * instance, so the next getter builds a new one. For the database service, that means reading the
 * context and the per-user database path from BusinessConfig again, and that path's file name
 * contains the current user ID.
 */
package com.nd.android.im.remind.sdk.basicService;

import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.AlarmStoreServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.impl.RemindDbServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IUserHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.AlarmHttpServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.RemindHttpServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.RemindRequestHttpServiceImpl;
import com.nd.android.im.remind.sdk.basicService.dao.http.impl.UserHttpServiceImpl;

public class RemindServiceFactory {

	/**
	 * Created eagerly when the class loads, so getInstance needs no null check and every caller
	 * shares this object.
	 */
	private static RemindServiceFactory ourInstance = new RemindServiceFactory();

	public static RemindServiceFactory getInstance() {
		return ourInstance;
	}

	private IUserHttpService mUserService = null;
	private IRemindRequestHttpService mRequestService = null;
	private IAlarmHttpService mAlarmHttpService = null;
	private IAlarmStoreService mAlarmStorageService = null;
	private IRemindHttpService mRemindService = null;
	private IRemindDbService mRemindDbService = null;

	/**
	 * 用户相关操作的http服务
	 */
	public IUserHttpService getUserHttpService() {
		// Each getter follows the same pattern: build on the first call, then hand back the cached
		// object until clear() resets the field.
		if (mUserService == null) {
			mUserService = new UserHttpServiceImpl();
		}
		return mUserService;
	}

	/**
	 * 请求相关的http服务
	 */
	public IRemindRequestHttpService getRemindRequestHttpService() {
		if (mRequestService == null) {
			mRequestService = new RemindRequestHttpServiceImpl();
		}
		return mRequestService;
	}

	public IAlarmHttpService getAlarmHttpService() {
		if (mAlarmHttpService == null) {
			mAlarmHttpService = new AlarmHttpServiceImpl();
		}
		return mAlarmHttpService;
	}

	/**
	 * 微提醒相关操作http服务封装
	 */
	public IRemindHttpService getRemindHttpService() {
		if (mRemindService == null) {
			mRemindService = new RemindHttpServiceImpl();
		}
		return mRemindService;
	}

	public IRemindDbService getRemindDbService() {
		if (mRemindDbService == null) {
			// If the constructor throws, the error is logged and null is returned. The field stays
			// null, so the next call tries to open the database again; callers must handle a null
			// result.
			try {
				mRemindDbService = new RemindDbServiceImpl(BusinessConfig.getInstance().getContext(),
						BusinessConfig.getInstance().getDbPath());
			} catch (Exception e) {
				Log.e("RemindServiceFactory", "failed to create remind db service", e);
				return null;
			}
		}
		return mRemindDbService;
	}

	public IAlarmStoreService getAlarmStorageService() {
		if (mAlarmStorageService == null) {
			mAlarmStorageService = new AlarmStoreServiceImpl();
		}
		return mAlarmStorageService;
	}

	/**
	 * Resets all six fields to null without closing or clearing the old objects. References
	 * already handed out keep working, but every later getter creates a fresh instance.
	 */
	public void clear() {
		mAlarmHttpService = null;
		mAlarmStorageService = null;
		mRemindService = null;
		mRequestService = null;
		mUserService = null;
		mRemindDbService = null;
	}
}
