// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: what anyone may know of an account.
package com.nd.uc.account.bean;

public class AccountPublicInfo {
    private boolean hasAccount;

    public boolean isHasAccount() {
        return hasAccount;
    }
}
