/*
 * Reads the logged-in user's uid from UCManager in two forms and checks whether the IM component
 * is registered with AppFactory. The uid comes back as a long that defaults to 0, or as a string
 * that defaults to empty. Each public method catches exceptions itself and returns its default
 * value instead of throwing.
 */
package com.nd.android.sdp.netdisk.sdk.extend;

import android.util.Log;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;

public class ImUtil {
    private static final String LOG_TAG = "ImUtil";

	private ImUtil() {
	}

	/**
	 * Returns null when UCManager throws, so callers must null-check the result.
	 */
	private final static CurrentUser getCurrentUser() {
		CurrentUser user = null;
		try {
			user = UCManager.getInstance().getCurrentUser();
		} catch (Exception e) {
			Log.w(LOG_TAG, "getCurrentUser Exception", e);
		}
		return user;
	}

	public static long getCurrentUid() {
		// Stays 0 when there is no current user, the user object is null, or any call fails.
		long uid = 0;
		try {
			CurrentUser user = getCurrentUser();
			if (user != null && user.getUser() != null) {
				uid = user.getUser().getUid();
			}
		} catch (Exception e) {
			Log.w(LOG_TAG, "getCurrentUid Exception", e);
		}
		return uid;
	}

	public static String getCurrentUserUid() {
		CurrentUser currentUser;
		try {
			currentUser = UCManager.getInstance().getCurrentUser();

			if (currentUser != null) {
				User user = currentUser.getUser();
				if (user != null) {
					return String.valueOf(user.getUid());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string covers both "no user" and "lookup failed"; callers cannot tell these
		// apart.
		return "";
	}

	public static boolean hasIMComponentAvailable() {
		boolean result = false;
		try {
			result = AppFactory.instance().getComponent(
					"com.nd.social.im") != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
