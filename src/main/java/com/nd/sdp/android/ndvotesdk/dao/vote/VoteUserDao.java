/*
 * Resolves user ids to VoteUser objects by one of two paths. In guest mode it reads display names
 * in one call to GuestUserDao. Otherwise it queries the org manager once per uid. getUser wraps a
 * single id into the batch call.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.nd.android.pagesdk.dao.GuestUserDao;
import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * VoteUser Dao
 */
public class VoteUserDao {

    /**
     * Public constant for the user center realm.
     */
    public static final String REALM = "uc.sdp.nd";

    /**
     * 获取投票用户Info
     */
    public static VoteUser getUser(long uid) throws DaoException {
        // The single id goes into a one-element list so it can share the batch path.
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        Map<Long, VoteUser> result = getUserList(uids);
        // getUserList returns null only for empty input, which cannot happen here; a uid that
        // cannot be resolved makes the get below return null.
        if (result == null) {
            return null;
        }
        return result.get(uid);
    }

    /**
     * 获取多个投票用户Info
     */
    public static Map<Long, VoteUser> getUserList(List<Long> uids) throws DaoException {
        // Null or empty input returns null rather than an empty map.
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        Map<Long, VoteUser> result = new HashMap<>();
        // In guest mode, every uid that GuestUserDao returns becomes a VoteUser built from the id
        // and name only.
        if (UserHelper.isGuestMode()) {
            GuestUserDao guestUserDao = new GuestUserDao("");
            Map<Long, String> users = guestUserDao.getUsersName(uids);
            Set<Long> longSet = users.keySet();
            for (Long value : longSet) {
                result.put(value, new VoteUser(value, users.get(value)));
            }
        } else {
            for (long uid : uids) {
                // Each lookup is caught on its own, so a failing uid is skipped and the other uids
                // still resolve.
                try {
                    UserInfo user = Org.getIOrgManager().getUserInfo(uid);
                    if (user != null) {
                        VoteUser voteUser = new VoteUser(user);
                        // The key is the uid from the returned UserInfo, not the requested one.
                        result.put(user.getUid(), voteUser);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        return result;
    }

    /**
     * 将用户ID列表转为数组
     */
    private static long[] listToArray(List<Long> uids) {
        // Null input gives null; otherwise each Long is unboxed into an array of the same length
        // and order.
        if (uids == null) {
            return null;
        }
        long[] arrays = new long[uids.size()];
        for (int i = 0; i < uids.size(); i++) {
            arrays[i] = uids.get(i);
        }
        return arrays;
    }

}
