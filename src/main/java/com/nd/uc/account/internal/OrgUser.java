/*
 * Passes the user id to CurrentUser and reports the account type "org".
 */
package com.nd.uc.account.internal;

/**
 * A signed-in org user.
 */
class OrgUser extends CurrentUser {

    OrgUser(long userId) {
        super(userId);
    }

    @Override
    public String getAccountType() {
        return "org";
    }
}
