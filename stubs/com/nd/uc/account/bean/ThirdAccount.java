// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a third-party account bound to the user.
package com.nd.uc.account.bean;

public class ThirdAccount {
    private String appId;
    private String openId;
    private String platType;

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatType() {
        return platType;
    }
}
