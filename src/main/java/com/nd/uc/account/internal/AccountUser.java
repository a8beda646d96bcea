/*
 * A handle bound to an account type rather than to one user object. Each call asks the
 * authentication manager for the CurrentUser of that type at that moment, so the handle keeps
 * working across re-logins. When nobody of that type is logged in, every user-dependent call
 * throws NdUcSdkException. getAuth builds a MAC Authorization header value from the live user's
 * token.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.interfaces.IAccountUser;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.util.Map;

class AccountUser implements IAccountUser {

    /**
     * Fixed at construction. It is the only state the handle keeps; everything else is looked up
     * per call.
     */
    private final String accountType;

    public AccountUser(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public long getAccountId() throws NdUcSdkException {
        return getCurrentUserByAccountType().getCurrentUserId();
    }

    @Override
    public CurrentUserInfo getAccountInfo(Map<String, Object> params) throws NdUcSdkException {
        // params is not passed on; the result depends only on the current user.
        return getCurrentUserByAccountType().getCurrentUserInfo();
    }

    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        getCurrentUserByAccountType().updateNickName(nickName);
    }

    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        getCurrentUserByAccountType().updateUserName(userName);
    }

    @Override
    public void updateAccountInfo(Map<String, Object> params) throws NdUcSdkException {
        getCurrentUserByAccountType().updateUserInfo(params);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Map<String, Object> params) throws NdUcSdkException {
        // params is not forwarded; only the two passwords reach CurrentUser.
        getCurrentUserByAccountType().updatePassword(oldPassword, newPassword);
    }

    private CurrentUser getCurrentUserByAccountType() throws NdUcSdkException {
        CurrentUser currentUser = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getCurrentUserByAccountType(accountType);
        if (currentUser == null) {
            throw new NdUcSdkException("用户未登录");
        }
        return currentUser;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    @Override
    public MacToken getMacToken() throws NdUcSdkException {
        return getCurrentUserByAccountType().getMacToken();
    }

    @Override
    public String generateUCKey() throws NdUcSdkException {
        CurrentUser currentUser = getCurrentUserByAccountType();
        return currentUser.generateUCKey();
    }

    @Override
    public String getAuth(String method, String url, String host, String appLogUrl, Map<String, Object> params) throws NdUcSdkException {
        CurrentUser currentUser = getCurrentUserByAccountType();
        // Passes null as the body argument, so the MAC is computed from method, url, host and the
        // current user only.
        MacContent macContent = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper().getMacContent(method, url, host, null, currentUser);
        // The value starts with a space. For example, token t, nonce n and mac m give ` MAC
        // id="t",nonce="n",mac="m"`.
        return String.format(" MAC id=\"%s\",nonce=\"%s\",mac=\"%s\"", macContent.getAccessToken(), macContent.getNonce(), macContent.getMac());
    }
}
