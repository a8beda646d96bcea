// Stand-in for the maker's organisation-tree adapter: the user-centre adapter names a user by their nick name,
// else their real name, else their uid.
package com.nd.android.im.orgtree_adapter;

import android.text.TextUtils;

public final class OrgTreeAdapterManager {
    private static final OrgTreeAdapterManager INSTANCE = new OrgTreeAdapterManager();
    private final UcOrgAdapter mUcOrgAdapter = new UcOrgAdapter();

    public static OrgTreeAdapterManager getInstances() {
        return INSTANCE;
    }

    public UcOrgAdapter getUcOrgAdapter() {
        return mUcOrgAdapter;
    }

    /** The user-centre adapter. */
    public static final class UcOrgAdapter {
        public String getDisplayName(IUser user) {
            if (user == null) {
                return "";
            }
            if (!TextUtils.isEmpty(user.getNickName())) {
                return user.getNickName();
            }
            if (!TextUtils.isEmpty(user.getRealName())) {
                return user.getRealName();
            }
            return String.valueOf(user.getUid());
        }
    }
}
