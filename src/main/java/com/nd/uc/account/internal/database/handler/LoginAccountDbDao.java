/*
 * Looks up a sign-in by account type, preferring the account client's current user and falling
 * back to a LoginResponse saved as JSON under that type's key. Saving, time updates and deletion
 * act on the saved entries. Deleting a type that matches the account client's user also forces the
 * account client out.
 */
package com.nd.uc.account.internal.database.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;

import java.io.IOException;

/**
 * The sign-ins that the SDK restores, one an account type. The app signs in through the account client
 * (com.nd.smartcan.accountclient): its signed-in user is the sign-in of its account type, and signing that out signs
 * the account client out. A sign-in of the SDK's own is kept in the app's SharedPreferences "nduc_login_accounts".
 */
public class LoginAccountDbDao {

    private static final String PREFS = "nduc_login_accounts";

    /**
     * accountType must not be null, because equals is called on it; a matching account-client user
     * wins over any saved entry.
     */
    public LoginResponse queryByType(String accountType) throws NdUcSdkException {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (user != null && accountType.equals(user.getAccountType())) {
            LoginResponse session = new LoginResponse();
            session.setAccountType(accountType);
            session.setUid(String.valueOf(user.getUserId()));
            session.setAccountId(String.valueOf(user.getUserId()));
            session.setAccessToken(user.getMacToken().getAccessToken());
            session.setRefreshToken(user.getMacToken().getRefreshToken());
            session.setMacKey(user.getMacToken().getMacKey());
            // The algorithm is fixed here rather than read from the user's token.
            session.setMacAlgorithm("hmac-sha-256");
            // Backs the service time off by the time since login: a service time of 1,000,000, a
            // login time of 500 and an elapsedRealtime of 2,500 give 1,000,000 - 2,000 = 998,000.
            session.setServerTime(user.getServiceTime() - (SystemClock.elapsedRealtime() - user.getLoginTime()));
            session.setClientLoginTime(user.getLoginTime());
            return session;
        }
        return saved(accountType);
    }

    public void saveInfo(LoginResponse info) throws NdUcSdkException {
        try {
            // The entry's key is the answer's own account type, so saving a second answer of the
            // same type replaces the first; commit writes before it returns.
            prefs().edit().putString(info.getAccountType(), Json2Std.getObectMapper().writeValueAsString(info)).commit();
        } catch (IOException e) {
            throw new NdUcSdkException(e);
        }
    }

    public void updateLoginAccountTime(String accountType, long serverTime, long clientLoginTime) throws NdUcSdkException {
        // Only saved entries are updated; with nothing saved for the type, the call does nothing.
        LoginResponse info = saved(accountType);
        if (info != null) {
            info.setServerTime(serverTime);
            info.setClientLoginTime(clientLoginTime);
            saveInfo(info);
        }
    }

    public void deleteByType(String accountType) throws NdUcSdkException {
        // The saved entry is removed whether or not the account client's user matches the type.
        prefs().edit().remove(accountType).commit();
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        if (user != null && accountType.equals(user.getAccountType())) {
            UCManager.getInstance().logoutForce();
        }
    }

    public void deleteAll() throws NdUcSdkException {
        prefs().edit().clear().commit();
        if (UCManager.getInstance().getCurrentUser() != null) {
            UCManager.getInstance().logoutForce();
        }
    }

    private static LoginResponse saved(String accountType) throws NdUcSdkException {
        String saved = prefs().getString(accountType, null);
        try {
            // An absent key gives null; text that does not parse as a LoginResponse becomes an
            // NdUcSdkException.
            return saved == null ? null : Json2Std.getObectMapper().readValue(saved, LoginResponse.class);
        } catch (IOException e) {
            throw new NdUcSdkException(e);
        }
    }

    private static SharedPreferences prefs() {
        return AppContextUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
