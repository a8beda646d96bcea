/*
 * Marks a reminder-request user as whitelisted by giving it the UserType.White type with its
 * business code and ID.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.enumConst.UserType;

/**
 * 白名单用户
 */
public class WhiteUser extends RemindReqUser {
    public WhiteUser() {
    }

    public WhiteUser(String bizCode, Long pUserID) {
        super(bizCode, pUserID, UserType.White.getValue());
    }
}
