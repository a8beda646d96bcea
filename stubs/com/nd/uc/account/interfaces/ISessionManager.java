// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: sessions and the codes sent by text message or e-mail.
package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

public interface ISessionManager {
    Object refreshSession() throws NdUcSdkException;

    void sendSmsCode(int opType, String mobile, String identifyCode, Map<String, Object> params) throws NdUcSdkException;

    void sendEmailCode(int opType, String email, String identifyCode) throws NdUcSdkException;
}
