package com.nd.uc.account.internal;

import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.internal.di.NdUcDagger;

/**
 * The organisation's users: their avatars are the accounts' (AccountManager.getAvatarUrl).
 */
public class OrgManager implements IOrgManager {

    @Override
    public String getAvatarUrl(long userId, int size) {
        return NdUcDagger.instance.getNdUcCmp().getAccountManager().getAvatarUrl(userId, size);
    }
}
