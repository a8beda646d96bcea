/*
 * Picks the label shown for a user: a non-empty nickname wins, then a non-empty real name,
 * otherwise an empty string; a null user yields null.
 */
package com.nd.im.contactscache.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.IContactDisplayName;

public class UserDisplayNameImpl implements IContactDisplayName<IUser> {

    @Override
    public String getDisplayName(IUser iUser) {
        if (iUser == null) {
            return null;
        }
        if (!TextUtils.isEmpty(iUser.getNickName())) {
            return iUser.getNickName();
        }
        if (!TextUtils.isEmpty(iUser.getRealName())) {
            return iUser.getRealName();
        }
        return "";
    }
}
