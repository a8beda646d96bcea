// Stand-in for the maker's common user helper, com.nd.sdp.cq.commonres.user.UserAdapterHelper: how a user is named.
package com.nd.sdp.cq.commonres.user;

import android.text.TextUtils;

import com.nd.social3.org.UserInfo;

public final class UserAdapterHelper {
    private UserAdapterHelper() {
    }

    /** The user's nickname, or the user id when there is none. */
    public static String getDisplayName(UserInfo userInfo) {
        return TextUtils.isEmpty(userInfo.getNickName()) ? String.valueOf(userInfo.getUid()) : userInfo.getNickName();
    }
}
