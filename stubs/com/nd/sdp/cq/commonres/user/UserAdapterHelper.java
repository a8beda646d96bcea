// Stand-in for the maker's common user helper, com.nd.sdp.cq.commonres.user.UserAdapterHelper: the signed-in user,
// users read from the organisation service (com.nd.social3.org.Org) and how a user is named.
package com.nd.sdp.cq.commonres.user;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

public final class UserAdapterHelper {
    private UserAdapterHelper() {
    }

    /** The user's nickname, or the user id when there is none. */
    public static String getDisplayName(UserInfo userInfo) {
        return TextUtils.isEmpty(userInfo.getNickName()) ? String.valueOf(userInfo.getUid()) : userInfo.getNickName();
    }

    public static long getCurrentUserUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /** The user from the organisation service; null when it cannot be read. */
    public static UserInfo getUser(long uid) {
        try {
            return Org.getIOrgManager().getUserInfo(0, uid);
        } catch (OrgException e) {
            return null;
        }
    }

    /** Shows the user's display name in the view: the uid at once, the name once the user is read. */
    public static void displayUser(final long uid, final TextView view) {
        view.setText(String.valueOf(uid));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UserInfo user = getUser(uid);
                if (user != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText(getDisplayName(user));
                        }
                    });
                }
            }
        }).start();
    }

    /** Users from the organisation service; an empty list when they cannot be read. */
    public static java.util.List<UserInfo> getUsers(java.util.List<Long> uids) {
        try {
            return Org.getIOrgManager().getUserInfos(uids);
        } catch (OrgException e) {
            return new java.util.ArrayList<>();
        }
    }

    /** Guest mode: no user is signed in, or the sign-in service marks the session as a guest's. */
    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest() || UCManager.getInstance().getCurrentUserId() <= 0;
    }
}
