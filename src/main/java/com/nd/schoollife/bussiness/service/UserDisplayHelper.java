/*
 * Static pass-throughs that look up a user by id and get a user's display name through
 * UserAdapterHelper.
 */
package com.nd.schoollife.bussiness.service;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;

public class UserDisplayHelper {
	
	public static String getDisplayName(UserInfo user) {
		return UserAdapterHelper.getDisplayName(user);
	}

	public static UserInfo getUser(long userId) {
		return UserAdapterHelper.getUser(userId);
	}
}
