/*
 * Loads a user by string uid from the account service's org manager and wraps it as an IUser. It
 * remembers uids that the service rejected with status 400, so later lookups for them fail at once
 * without calling the service. The plain lookup leaves the force-network flag unset, while the
 * forced lookup sets it.
 */
package com.nd.im.contactscache.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.IContactExtProvider;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.contactscache.utils.ExpiringLruCache;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;

public class UserProviderImpl implements IContactProvider<IUser>, IContactExtProvider<IUser> {
    //服务端返回 400 的用户 uid 缓存，保留一天
    protected final ExpiringLruCache<String, String> mUnExistUserCache = new ExpiringLruCache<>(3000, 24 * 60 * 60 * 1000L);

    public UserProviderImpl() {
    }

    @Override
    public IUser getContact(String uid) throws ContactProviderException {
        return getContact(false, uid);
    }

    private IUser getContact(boolean isEnableService, String uid)throws ContactProviderException {
        // A uid cached here fails immediately for 86,400,000 ms (one day), even on the forced
        // path.
        if (mUnExistUserCache.get(uid) != null) {
            throw new ContactProviderException("get user is null");
        }

        CSUser2IUser contact = null;
        try {
            OtherParamsBuilder opb = OtherParamsBuilder.create().withCanceled(true);
            if (isEnableService) {
                opb.withForceNet(true);
            }
            User user = NdUc.getIOrgManager().getUserInfoDegrade(Long.parseLong(uid), opb.build());
            if (user != null) {
                contact = new CSUser2IUser(user);
            }
            if (contact == null) {
                throw new ContactProviderException("get user is null");
            }
            return contact;
        } catch (Exception e) {
            if (e instanceof DaoException) {
                if (((DaoException) e).getStatus().getCode() == 400) {
                    mUnExistUserCache.put(uid, uid);
                }
            }
            throw new ContactProviderException(e);
        }
    }

    @Override
    public IUser getContactByForce(String uid)throws ContactProviderException {
        return getContact(true, uid);
    }
}
