/*
 * Passes the user id to CurrentUser and always reports the account type "person".
 */
package com.nd.uc.account.internal;

/**
 * A signed-in person user.
 */
class PersonUser extends CurrentUser {

    PersonUser(long userId) {
        super(userId);
    }

    @Override
    public String getAccountType() {
        return "person";
    }
}
