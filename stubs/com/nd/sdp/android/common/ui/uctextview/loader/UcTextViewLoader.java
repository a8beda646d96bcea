// Stand-in for the maker's user-name text loader: a user's display name from the sign-in service (the user's
// nick name, else their user name), loaded on the calling thread; empty when the user cannot be read.
package com.nd.sdp.android.common.ui.uctextview.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

public final class UcTextViewLoader {
    private long mUid;

    private UcTextViewLoader() {
    }

    public static UcTextViewLoader withSync() {
        return new UcTextViewLoader();
    }

    /** A loader for a view of that context; into() loads the name off the main thread. */
    public static UcTextViewLoader with(Context context) {
        return new UcTextViewLoader();
    }

    public UcTextViewLoader uid(long uid) {
        mUid = uid;
        return this;
    }

    public CharSequence get() {
        try {
            User user = UCManager.getInstance().getUserById(mUid, null);
            if (user == null) {
                return "";
            }
            return TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName();
        } catch (DaoException e) {
            return "";
        }
    }

    /** Loads the name on a thread of its own and shows it in the view. */
    public void into(TextView view) {
        new Thread(() -> {
            CharSequence name = get();
            view.post(() -> view.setText(name));
        }).start();
    }
}
