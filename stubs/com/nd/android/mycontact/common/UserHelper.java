// Stands in for the maker's contact SDK helper com.nd.android.mycontact.common.UserHelper: a user's name to show (the
// nickname, else the user name, else the uid).
package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

public final class UserHelper {
    private UserHelper() {
    }

    public static String getUserDisplayName(User user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return TextUtils.isEmpty(user.getUserName()) ? String.valueOf(user.getUid()) : user.getUserName();
    }
}
