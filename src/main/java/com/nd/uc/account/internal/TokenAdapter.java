package com.nd.uc.account.internal;

import com.nd.uc.account.interfaces.ITokenAdapter;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;

/**
 * The org user's token as other parts of the app take it (getTokenAdapter()): the last org sign-in, null once
 * signed out, with the server and boot times of its last check.
 */
public class TokenAdapter implements ITokenAdapter {

    private volatile LoginResponse mOrgLogin;

    void notifyTokenChanged(LoginResponse orgLogin) {
        mOrgLogin = orgLogin;
    }

    void notifyTokenTimeChanged(String accountType, long serverTime, long clientLoginTime) {
        LoginResponse orgLogin = mOrgLogin;
        if ("org".equals(accountType) && orgLogin != null) {
            orgLogin.setServerTime(serverTime);
            orgLogin.setClientLoginTime(clientLoginTime);
        }
    }
}
