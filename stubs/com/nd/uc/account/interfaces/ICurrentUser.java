// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: the signed-in user.
package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.ThirdAccount;

import java.util.List;

public interface ICurrentUser {
    String getAccountType();

    long getCurrentUserId();

    CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException;

    MacToken getMacToken();

    List<NodePath> getNodePaths() throws NdUcSdkException;

    List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException;

    void bindThirdAccount(String openId, String appId, String sourcePlat, String accessToken) throws NdUcSdkException;

    void unbindThirdAccount(String openId, String appId, String platType) throws NdUcSdkException;

    void checkMobile(String smsCode) throws NdUcSdkException;

    void sendSmsCodeToMobile(String identifyCode) throws NdUcSdkException;

    void updateMobile(String mobile, String smsCode, String countryCode, String password) throws NdUcSdkException;

    /** The user's UC key, which pages take as a parameter to know the signed-in user. */
    String generateUCKey();
}
