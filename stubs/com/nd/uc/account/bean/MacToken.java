// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a token of the signed-in user.
package com.nd.uc.account.bean;

public class MacToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
