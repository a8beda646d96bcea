// Stand-in for the maker's common user helper, com.nd.sdp.cq.commonres.user.UserAdapterHelper: how a user is named.
package com.nd.sdp.cq.commonres.user;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

public final class UserAdapterHelper {
    private UserAdapterHelper() {
    }

    /** The user's nickname, or the user id when there is none. */
    public static String getDisplayName(UserInfo userInfo) {
        return TextUtils.isEmpty(userInfo.getNickName()) ? String.valueOf(userInfo.getUid()) : userInfo.getNickName();
    }

    /** Turns a user's name into the text shown. */
    public interface DisplayNameListener {
        String filter(String name, UserInfo userInfo);
    }

    public static void displayUser(long uid, TextView textView) {
        displayUser(uid, textView, String.valueOf(uid), null);
    }

    /**
     * Shows the default name at once, then the user's name once the organisation service has answered; the view
     * keeps the default name when it cannot.
     */
    public static void displayUser(final long uid, final TextView textView, String defaultName, final DisplayNameListener listener) {
        textView.setText(listener == null ? defaultName : listener.filter(defaultName, null));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UserInfo userInfo;
                try {
                    userInfo = Org.getIOrgManager().getUserInfo(0, uid);
                } catch (Exception e) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        String name = getDisplayName(userInfo);
                        textView.setText(listener == null ? name : listener.filter(name, userInfo));
                    }
                });
            }
        }).start();
    }
}
