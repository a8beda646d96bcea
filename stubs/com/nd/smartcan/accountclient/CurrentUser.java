// Stand-in for the maker's sign-in service: the signed-in user.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.User;

public class CurrentUser {
    private final User mUser;

    public CurrentUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public long getUserId() {
        return mUser.getUid();
    }
}
