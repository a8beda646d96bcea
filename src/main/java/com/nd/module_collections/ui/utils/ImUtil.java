/*
 * Reads the signed-in user's id and resolves user ids to display names. Each accessor catches
 * lookup failures and returns 0, "" or null instead of throwing. Names come from the org service
 * when the "sdp-migrated" environment flag is true, and from the account client's user record
 * otherwise. When neither source has a name, the numeric uid is used. getDisplayUserNameByIdRx
 * wraps the lookup in an Observable.
 */
package com.nd.module_collections.ui.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * IM相关 util
 */
public final class ImUtil {

	private static final String LOG_TAG = "ImUtil";

	private ImUtil() {
	}

	public static final boolean isMigrated() {
		// parseBoolean is true only for "true" in any case; a missing key defaults to "false".
		return Boolean.parseBoolean(AppFactory.instance().getEnvironment("sdp-migrated", "false"));
	}

	private static final CurrentUser getCurrentUser(){
		try {
			return UCManager.getInstance().getCurrentUser();
		} catch (Exception e) {
			Log.w(LOG_TAG, "getCurrentUser Exception", e);
			return null;
		}
	}

	public static long getCurrentUid(){
		try {
			CurrentUser currentUser = getCurrentUser();
			if (currentUser != null && currentUser.getUser() != null) {
				return currentUser.getUser().getUid();
			}
		} catch (Exception e) {
			Log.w(LOG_TAG, "getCurrentUid Exception", e);
		}
		// 0 is returned when no user is signed in or the lookup throws, so callers should read 0
		// as no user.
		return 0L;
	}

	public static String getCurrentUidStr(){
		try {
			CurrentUser currentUser = getCurrentUser();
			if (currentUser != null && currentUser.getUser() != null) {
				return String.valueOf(currentUser.getUser().getUid());
			}
		} catch (Exception e) {
			Log.w(LOG_TAG, e.toString());
		}
		return "";
	}

	/**
	 * 用户信息的显示名,当获取不到用户信息的时候,显示用户ID
	 *
	 * @param user 用户对象
	 * @return 显示名
	 */
	private static String getDisplayUserName(User user) {

		if (user == null) {
			return null;
		}

		String displayName = "";

		// When migrated, the order is org nickname, then org real name. Otherwise it is the
		// account nickname, then org extra info "real_name" under a Chinese system language, or
		// "real_name_full" under any other language.
		if(isMigrated()){

			try {
				UserInfo userInfo = Org.getIOrgManager().getUserInfo(user.getUid());
				if (userInfo != null) {
					displayName = userInfo.getNickName();
					if(TextUtils.isEmpty(displayName)){
						displayName = userInfo.getRealName();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			displayName = user.getNickName();// 获取昵称


		if (TextUtils.isEmpty(displayName)) {
			Map<String, Object> orgExInfo = user.getOrgExInfo();// 获取真名

			if (orgExInfo != null) {
				if (CommonUtils.getCurrSysLanguage().startsWith("zh")) {
					if (orgExInfo.containsKey("real_name")) {
						displayName = String.valueOf(orgExInfo.get("real_name"));
					}
				} else {
					if (orgExInfo.containsKey("real_name_full")) {
						displayName = String.valueOf(orgExInfo.get("real_name_full"));
					}
				}
			}
		}

		}

		// 那什么,如果我们拿不到用户名我们就显示ID吧
		if (TextUtils.isEmpty(displayName)) {
			// Final fallback; e.g. a user with uid 123 and no name shows "123".
			displayName = String.valueOf(user.getUid());
		}
		return displayName;
	}

	public static Observable<String> getDisplayUserNameByIdRx(final String uid) {

		// The user lookup runs on subscription, not when this method is called. An empty uid, or a
		// uid that cannot be parsed or found, ends in onError rather than a null name.
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(final Subscriber<? super String> subscriber) {
				if (TextUtils.isEmpty(uid)) {
					subscriber.onError(new Exception("Empty uid"));
					subscriber.onCompleted();
					return;
				}

				final User user = getUserById(uid);

				if (user != null) {
					subscriber.onNext(getDisplayUserName(user));
				} else {
					subscriber.onError(new Exception("User not found"));
				}

				subscriber.onCompleted();
			}
		})
			.compose(RxUtil.<String>applySchedulers());

	}

	/**
	 * 据用户ID获取用户信息
	 * @param uid 用户ID
	 * @return 用户
	 */
	private static User getUserById(String uid) {
		try {
			if (!TextUtils.isEmpty(uid)) {
				// A non-numeric id throws NumberFormatException, which is caught below, so it
				// reads as user not found.
				return UCManager.getInstance().getUserById(Long.parseLong(uid), null);
			}
			return null;
		} catch (DaoException | NumberFormatException e) {
			Log.w(LOG_TAG, "getUserById Exception", e);
			return null;
		}
	}
}
