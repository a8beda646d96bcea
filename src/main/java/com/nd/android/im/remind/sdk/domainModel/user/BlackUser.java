/*
 * Marks a reminder-request user as blacklisted by giving it the UserType.Black type with its
 * business code and ID.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.enumConst.UserType;

/**
 * 黑名单用户
 */
public class BlackUser extends RemindReqUser {
    public BlackUser() {
    }

    public BlackUser(String bizCode, Long pUser) {
        super(bizCode, pUser, UserType.Black.getValue());
    }
}
