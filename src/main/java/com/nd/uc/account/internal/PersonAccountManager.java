/*
 * Delegates person-account operations (logins, token checks, registration, password reset and
 * account lookups) to managers obtained from the NdUcDagger singleton, and remembers the user of
 * the last successful login. Each login method calls the authentication manager first and only
 * then replaces mAccountUser with a new AccountUser tagged "guest" or "person". If the delegate
 * throws NdUcSdkException, the previous user is kept. logout clears the field, and refreshToken
 * requires it to be set. NdUcDagger.createCmp must have run first, because the component getters
 * return null until then.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.interfaces.IAccountUser;
import com.nd.uc.account.interfaces.IPersonAccountManager;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.util.Map;

public class PersonAccountManager implements IPersonAccountManager {

    /**
     * Current user. It stays null until a login method returns normally, and it becomes null again
     * after logout.
     */
    private AccountUser mAccountUser;

    @Override
    public IAccountUser getCurrentAccount() {
        // Returns null when no login has succeeded since construction or since the last logout.
        return mAccountUser;
    }

    @Override
    public IAccountUser guestLogin() throws NdUcSdkException {
        // The remote call comes before the assignment, so a thrown NdUcSdkException leaves the
        // earlier mAccountUser in place.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().guestLogin();
        mAccountUser = new AccountUser("guest");
        return mAccountUser;
    }

    @Override
    public IAccountUser login(String loginName, String password, String captcha, Map<String, Object> headers) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().personLogin(loginName, password, captcha, headers);
        // The "person" tag stored here is what refreshToken later passes to personRefreshToken.
        mAccountUser = new AccountUser("person");
        return mAccountUser;
    }

    @Override
    public IAccountUser smsLogin(String phone, String code, Map<String, Object> headers) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().smsLogin(phone, code, headers);
        mAccountUser = new AccountUser("person");
        return mAccountUser;
    }

    @Override
    public IAccountUser emailCodeLogin(String email, String code, Map<String, Object> headers) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().emailCodeLogin(email, code, headers);
        mAccountUser = new AccountUser("person");
        return mAccountUser;
    }

    @Override
    public IAccountUser loginWithUcKey(String ucKey) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().loginWithUcKey(ucKey);
        mAccountUser = new AccountUser("person");
        return mAccountUser;
    }

    @Override
    public void validToken(String userId, String token, String appId, String sign, String bussiness, String way) throws NdUcSdkException {
        // Goes through the API repository component rather than NdUcCmp, with a trailing true
        // flag. It does not touch mAccountUser.
        NdUcDagger.instance.getApiRepositoryCmp().getAuthenticationManager().validToken(userId, token, appId, sign, bussiness, way, true);
    }

    @Override
    public void refreshToken() throws NdUcSdkException {
        // A refresh needs a prior successful login, because the account type comes from the stored
        // user.
        if (null == mAccountUser) {
            throw new NdUcSdkException("用户未登录");
        }
        // Passes the stored type, "guest" after guestLogin and "person" after the other login
        // methods.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().personRefreshToken(mAccountUser.getAccountType());
    }

    @Override
    public void personTokenLogin(String accessToken) throws NdUcSdkException {
        // Leaves mAccountUser unchanged, so getCurrentAccount still returns whatever an earlier
        // login set.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().personTokenLogin(accessToken);
    }

    @Override
    public void logout() throws NdUcSdkException {
        // The user is cleared only after personLogout returns. If it throws, mAccountUser keeps
        // its value.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().personLogout();
        mAccountUser = null;
    }

    @Override
    public AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> headers) throws NdUcSdkException {
        return NdUcDagger.instance.getNdUcCmp().getAccountManager().getAccountPublicInfoByLoginCredential(loginCredential, headers);
    }

    @Override
    public PersonAccount getPersonAccount(long userId, Map<String, Object> headers) throws NdUcSdkException {
        return NdUcDagger.instance.getNdUcCmp().getAccountManager().getPersonAccount(userId, headers);
    }

    @Override
    public long getAccountSuspendedTime(String userId) throws NdUcSdkException {
        // Reads through the API repository component, passing true as the last argument.
        return NdUcDagger.instance.getApiRepositoryCmp().getAccountApiRepository().getAccountSuspendedTime(userId, true);
    }

    @Override
    public void registerByMobile(String mobile, String code, String password, Map<String, Object> headers) throws NdUcSdkException {
        // Uses getIAuthenticationManager, which throws IllegalStateException before
        // initialisation. The getNdUcCmp() routes would instead fail with NullPointerException on
        // the null component.
        NdUcDagger.instance.getIAuthenticationManager().registerByMobile(mobile, code, password, headers);
    }

    @Override
    public void registerByEmail(String email, String code, String password, Map<String, Object> headers) throws NdUcSdkException {
        NdUcDagger.instance.getIAuthenticationManager().registerByEmail(email, code, password, headers);
    }

    @Override
    public void registerByUserName(String username, String password, Map<String, Object> headers) throws NdUcSdkException {
        // Unlike the other two register methods, this one goes through the API repository
        // component.
        NdUcDagger.instance.getApiRepositoryCmp().getAuthenticationManager().registerByUserName(username, password, headers);
    }

    @Override
    public void resetPasswordByMobile(String mobile, String password, String code, Map<String, Object> captcha) throws NdUcSdkException {
        // The map named captcha is passed straight through as the fourth argument.
        NdUcDagger.instance.getNdUcCmp().getAccountManager().resetPasswordByMobile(mobile, password, code, captcha);
    }

    @Override
    public void resetPasswordByEmail(String email, String password, String code) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAccountManager().resetPasswordByEmail(email, password, code);
    }
}
