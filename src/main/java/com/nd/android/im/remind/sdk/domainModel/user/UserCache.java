/*
 * Process-wide singleton holding one BizUserList per business code, created on first access, so
 * the list classes share one whitelist and blacklist per code. Each add or set on one side also
 * removes the same IDs from the other side, so the latest write decides which list holds a user.
 * Reads return the stored lists directly and give null for a side never loaded.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCache {
    private static UserCache ourInstance = new UserCache();
    private Map<String, BizUserList> mBizUsers = new HashMap<String, BizUserList>();

    public static UserCache getInstance() {
        return ourInstance;
    }

    private UserCache() {
    }

    /**
     * Drops every business code's lists, so later reads return null, and a null list makes
     * getUserList refetch regardless of mLoadSuccess.
     */
    public void clear() {
        mBizUsers.clear();
    }


    /**
     * 加入黑名单用户
     *
     * @param pUser
     */
    public void addBlackUser(String bizCode, RemindReqUser pUser) {

        // A null user is ignored here; the batch method below needs a non-null list, since it
        // iterates pUsers directly.
        if (pUser == null) {
            return;
        }
        List<RemindReqUser> userList = new ArrayList<RemindReqUser>();
        userList.add(pUser);
        addBlackUsers(bizCode, userList);
    }

    /**
     * 一批用户加入黑名单
     *
     * @param pUsers
     */
    public void addBlackUsers(String bizCode, List<RemindReqUser> pUsers) {
        getBizUserList(bizCode).addBlackUsers(pUsers);
        //加入黑名单需要从白名单删除
        List<Long> idList = new ArrayList<Long>();
        for (RemindReqUser user : pUsers) {
            idList.add(user.getUserID());
        }
        removeWhiteUsers(bizCode, idList);
    }

    /**
     * 从黑名单移除用户
     *
     * @param userID
     */
    public RemindReqUser removeBlackUser(String bizCode, long userID) {
        List<Long> idList = new ArrayList<Long>();
        idList.add(userID);
        // Returns the removed user, or null when the ID was absent or no blacklist has been
        // stored.
        List<RemindReqUser> delUsers = getBizUserList(bizCode).delBlackUsers(idList);
        if (delUsers != null && delUsers.size() > 0) {
            return delUsers.get(0);
        }
        return null;
    }

    /*
     * 移除一批用户
     */
    public List<RemindReqUser> removeBlackUsers(String bizCode, List<Long> pUserIDs) {
        return getBizUserList(bizCode).delBlackUsers(pUserIDs);
    }

    /**
     * 加入白名单用户
     *
     * @param pUser
     */
    public void addWhiteUser(String bizCode, RemindReqUser pUser) {
        List<RemindReqUser> userList = new ArrayList<RemindReqUser>();
        userList.add(pUser);
        getBizUserList(bizCode).addWhiteUsers(userList);
    }


    /**
     * 一批用户加入白名单
     *
     * @param pUsers
     */
    public void addWhiteUsers(String bizCode, List<RemindReqUser> pUsers) {
        getBizUserList(bizCode).addWhiteUsers(pUsers);
        //加入白名单需要从黑名单删除
        List<Long> idList = new ArrayList<Long>();
        for (RemindReqUser user : pUsers) {
            idList.add(user.getUserID());
        }
        removeBlackUsers(bizCode, idList);
    }

    /**
     * 从白名单移除用户
     *
     * @param userID
     */
    public RemindReqUser removeWhiteUser(String bizCode, Long userID) {
        List<Long> idList = new ArrayList<Long>();
        idList.add(userID);
        List<RemindReqUser> delUsers = getBizUserList(bizCode).delWhiteUsers(idList);
        if (delUsers != null && delUsers.size() > 0) {
            return delUsers.get(0);
        }
        return null;
    }

    /*
     * 移除一批用户
     */
    public List<RemindReqUser> removeWhiteUsers(String bizCode, List<Long> pUserIDs) {
        return getBizUserList(bizCode).delWhiteUsers(pUserIDs);
    }


    public List<RemindReqUser> getWhiteUsers(String bizCode) {
        return getBizUserList(bizCode).getWhiteUsers();
    }

    public RemindReqUser getWhiteUser(String bizCode, long pUserID) {
        return getBizUserList(bizCode).getWhiteUser(pUserID);
    }

    public List<RemindReqUser> getBlackUsers(String bizCode) {
        return getBizUserList(bizCode).getBlackUsers();
    }

    public RemindReqUser getBlackUser(String bizCode, long pUser) {
        return getBizUserList(bizCode).getBlackUser(pUser);
    }

    /**
     * Example: with blacks [1, 2], setWhiteUsers with users 2 and 3 gives whites [2, 3] and blacks
     * [1]. A null list leaves the whitelist unchanged, and an empty list empties it without
     * touching the blacklist.
     */
    public void setWhiteUsers(String bizCode, List<RemindReqUser> pUsers) {
        getBizUserList(bizCode).setWhiteUsers(pUsers);
        //白名单优先，使不能同时属于黑名单
        if (pUsers != null && pUsers.size() > 0) {
            List<Long> idList = new ArrayList<Long>();
            for (RemindReqUser user : pUsers) {
                idList.add(user.getUserID());
            }
            removeBlackUsers(bizCode, idList);
        }

    }

    /**
     * Mirror of setWhiteUsers: the blacklisted IDs leave the whitelist.
     */
    public void setBlackUsers(String bizCode, List<RemindReqUser> pUsers) {
        getBizUserList(bizCode).setBlackUsers(pUsers);
        //黑名单优先，从白名单移除，使不能同时属于白名单
        if (pUsers != null && pUsers.size() > 0) {
            List<Long> idList = new ArrayList<Long>();
            for (RemindReqUser user : pUsers) {
                idList.add(user.getUserID());
            }
            removeWhiteUsers(bizCode, idList);
        }
    }

    /**
     * Creates and stores an empty BizUserList for an unseen code, so even read calls add map
     * entries; HashMap also accepts a null bizCode as a key.
     */
    private BizUserList getBizUserList(String bizCode) {
        if (!mBizUsers.containsKey(bizCode)) {
            BizUserList userList = new BizUserList(bizCode);
            mBizUsers.put(bizCode, userList);
        }

        return mBizUsers.get(bizCode);

    }
}
