// Stand-in for the maker's user-name text loader: a user's display name from the sign-in service (the user's
// nick name, else their user name), loaded on the calling thread, or for a view off the main thread and then shown
// in it; empty when the user cannot be read.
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

    public void into(final TextView view) {
        new Thread(() -> {
            final CharSequence name = get();
            view.post(() -> view.setText(name));
        }).start();
    }
}
