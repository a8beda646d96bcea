// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: the signed-in user's details.
package com.nd.uc.account.bean;

public class CurrentUserInfo {
    private int mobileStatus;
    private long accountIdWithOrgUser;

    public int getMobileStatus() {
        return mobileStatus;
    }

    public long getAccountIdWithOrgUser() {
        return accountIdWithOrgUser;
    }
}
