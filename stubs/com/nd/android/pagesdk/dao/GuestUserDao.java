// Stand-in for the maker's page SDK (com.nd.android.pagesdk): the names of users, as a guest (no one signed in)
// may see them, from the organisation service.
package com.nd.android.pagesdk.dao;

import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestUserDao {
    private final String mBizContext;

    public GuestUserDao(String bizContext) {
        mBizContext = bizContext;
    }

    /** Each known uid's display name; an unknown uid is left out. */
    public Map<Long, String> getUsersName(List<Long> uids) {
        Map<Long, String> names = new HashMap<>();
        for (long uid : uids) {
            try {
                UserInfo user = Org.getIOrgManager().getUserInfo(uid);
                if (user != null) {
                    names.put(uid, user.getDisplayName());
                }
            } catch (Exception e) {
                // unknown to the organisation service: left out
            }
        }
        return names;
    }
}
