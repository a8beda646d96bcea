/*
 * Keeps two in-memory lists of request users for one business code, a whitelist and a blacklist.
 * Adding users to one list skips IDs it already holds, then deletes every given ID from the other
 * list. The set methods replace a list wholesale and do no such cross-removal. Lookups and
 * removals scan linearly by user ID, and each list stays null until it is first set or added to,
 * which callers treat as "not loaded".
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BizUserList {
    private String mBiz = "";
    /**
     * Null until setWhiteUsers or addWhiteUsers runs; getWhiteUsers returns this list itself, not
     * a copy.
     */
    private List<RemindReqUser> mWhites = null;
    private List<RemindReqUser> mBlacks = null;

    public BizUserList(String pBiz) {
        mBiz = pBiz;
    }

    public List<RemindReqUser> getWhiteUsers() {
        return mWhites;
    }

    public List<RemindReqUser> getBlackUsers() {
        return mBlacks;
    }

    /**
     * A null argument leaves the current list untouched; otherwise the list is copied, so later
     * changes to the caller's list do not reach the cache.
     */
    public void setWhiteUsers(List<RemindReqUser> pUsers) {
        if (pUsers == null) {
            return;
        }
        this.mWhites = new ArrayList<RemindReqUser>(pUsers);
    }

    public void setBlackUsers(List<RemindReqUser> pUsers) {
        if (pUsers == null) {
            return;
        }
        this.mBlacks = new ArrayList<RemindReqUser>(pUsers);
    }

    /**
     * Example: whites [1, 2] and blacks [3]; adding users 2 and 3 leaves blacks [3, 2] and whites
     * [1]. User 3 is skipped as a duplicate, but every given ID, including 3, is still deleted
     * from the whitelist.
     */
    public void addBlackUsers(List<RemindReqUser> pUsers) {
        if (pUsers == null || pUsers.size() <= 0) {
            return;
        }
        if (this.mBlacks == null) {
            mBlacks = new ArrayList<RemindReqUser>();
        }
        List<Long> delIds = new ArrayList<Long>();
        for (RemindReqUser user : pUsers) {
            delIds.add(user.getUserID());
            if (get(mBlacks, user.getUserID()) != null) {
                continue;
            }
            mBlacks.add(user);
        }
        delWhiteUsers(delIds);
    }

    /**
     * Returns null for a null or empty ID list or a never-filled blacklist. Otherwise it returns a
     * list, possibly empty, of the users actually removed, in the order of the given IDs, with
     * unknown IDs skipped.
     */
    public List<RemindReqUser> delBlackUsers(List<Long> pIDs) {
        List<RemindReqUser> ret = null;
        if (pIDs == null || pIDs.size() <= 0) {
            return ret;
        }
        if (mBlacks == null) {
            return ret;
        }
        ret = new ArrayList<>();
        for (Long id : pIDs) {
            RemindReqUser user = removeBlackUser(id);
            if (user != null) {
                ret.add(user);
            }
        }
        return ret;
    }

    public void addWhiteUsers(List<RemindReqUser> pUsers) {
        if (pUsers == null || pUsers.size() <= 0) {
            return;
        }
        if (this.mWhites == null) {
            mWhites = new ArrayList<RemindReqUser>();
        }
        List<Long> delIds = new ArrayList<Long>();
        for (RemindReqUser user : pUsers) {
            delIds.add(user.getUserID());
            if (get(mWhites, user.getUserID()) != null) {
                continue;
            }
            mWhites.add(user);
        }
        delBlackUsers(delIds);
    }

    /**
     * Same contract as delBlackUsers, applied to the whitelist.
     */
    public List<RemindReqUser> delWhiteUsers(List<Long> pIDs) {
        List<RemindReqUser> ret = null;
        if (pIDs == null || pIDs.size() <= 0) {
            return ret;
        }
        if (mWhites == null) {
            return ret;
        }
        ret = new ArrayList<>();
        for (Long id : pIDs) {
            RemindReqUser user = delWhiteUser(id);
            if (user != null) {
                ret.add(user);
            }
        }
        return ret;
    }

    public RemindReqUser getWhiteUser(long pID) {
        return get(mWhites, pID);
    }

    public RemindReqUser getBlackUser(long pID) {
        return get(mBlacks, pID);
    }

    /**
     * Returns the first user whose ID equals pID, or null for a null or empty list or no match.
     */
    private RemindReqUser get(List<RemindReqUser> pUsers, long pID) {
        if (pUsers == null || pUsers.size() <= 0) {
            return null;
        }
        for (RemindReqUser user : pUsers) {
            if (user.getUserID() == pID) {
                return user;
            }
        }
        return null;
    }

    /**
     * The get call rejects absent IDs early; the iterator then removes only the first entry with
     * that ID.
     */
    private RemindReqUser removeBlackUser(Long pID) {
        if (mBlacks == null || get(mBlacks, pID) == null) {
            return null;
        }
        Iterator<RemindReqUser> iterator = mBlacks.iterator();
        while (iterator.hasNext()) {
            RemindReqUser user = iterator.next();
            if (user.getUserID() == pID) {
                iterator.remove();
                return user;
            }
        }

        return null;
    }

    private RemindReqUser delWhiteUser(Long pID) {
        if (mWhites == null || get(mWhites, pID) == null) {
            return null;
        }
        Iterator<RemindReqUser> iterator = mWhites.iterator();
        while (iterator.hasNext()) {
            RemindReqUser user = iterator.next();
            if (user.getUserID() == pID) {
                iterator.remove();
                return user;
            }
        }
        return null;
    }
}
