// Stand-in for the maker's organisation-tree adapter: a user as the IM modules see it.
package com.nd.android.im.orgtree_adapter;

import java.util.Map;

public interface IUser {
    long getUid();

    String getNickName();

    String getRealName();

    /** The organisation's extra fields of the user (org_user_code and the like). */
    Map<String, Object> getExInfo();
}
