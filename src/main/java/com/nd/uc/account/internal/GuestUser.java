/*
 * Passes the user id to CurrentUser and reports the account type "guest".
 */
package com.nd.uc.account.internal;

/**
 * A signed-in guest user.
 */
class GuestUser extends CurrentUser {

    GuestUser(long userId) {
        super(userId);
    }

    @Override
    public String getAccountType() {
        return "guest";
    }
}
