// Stand-in for the maker's sign-in service: a user account.
package com.nd.smartcan.accountclient.core;

public class User {
    private final long mUid;

    public User(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
