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
    /** The uid that each view was last asked to show: a reused row drops the name read for its earlier user. */
    private static final java.util.Map<TextView, Long> SHOWN_UIDS = new java.util.WeakHashMap<>();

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

    /** Turns a user's name into the text shown. */
    public interface DisplayNameListener {
        String filter(String name, UserInfo userInfo);
    }

    /** Shows the user's display name in the view: the uid at once, the name once the user is read. */
    public static void displayUser(long uid, TextView textView) {
        displayUser(uid, textView, String.valueOf(uid), null);
    }

    /**
     * Shows the default name at once, then the user's name once the organisation service has answered; the view
     * keeps the default name when it cannot.
     */
    public static void displayUser(final long uid, final TextView textView, String defaultName, final DisplayNameListener listener) {
        textView.setText(listener == null ? defaultName : listener.filter(defaultName, null));
        SHOWN_UIDS.put(textView, uid);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UserInfo userInfo = getUser(uid);
                if (userInfo != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (SHOWN_UIDS.get(textView) != uid) {
                                return;
                            }
                            String name = getDisplayName(userInfo);
                            textView.setText(listener == null ? name : listener.filter(name, userInfo));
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

    /** As above, the name passed through the listener. */
    public static void displayUser(long uid, TextView textView, DisplayNameListener listener) {
        displayUser(uid, textView, String.valueOf(uid), listener);
    }

    /** The user from the organisation service, read when subscribed; fails when the user cannot be read. */
    public static rx.Observable<UserInfo> getUserObservable(final long uid) {
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<UserInfo>() {
            @Override
            public UserInfo call() throws OrgException {
                return Org.getIOrgManager().getUserInfo(0, uid);
            }
        });
    }
}
