/*
 * Represents one signed-in user and sends that user's account requests to ${BaseUrl}/users/{id}.
 * Every request gets an authorization header chosen by getAccountType and the HTTP verb. Reads go
 * through a direct get or items, and writes go through send, which maps the verb to a call. Both
 * wrap any failure in NdUcSdkException. The MAC token and the sign-in clock reading are set after
 * construction and feed getServiceTime and generateUCKey.
 */
package com.nd.uc.account.internal;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user signed in to the SDK, of one account type, with its MAC token. Its account's data and changes are the
 * sign-in server's, at ${BaseUrl}/users/{user_id}, asked as this user (lists are {"items": [...]}).
 */
public abstract class CurrentUser implements ICurrentUser {

    /**
     * Fixed for the object's life and bound as user_id in every request path.
     */
    private final long mUserId;
    /**
     * Null until setMacToken runs, so getServiceTime called before then throws
     * NullPointerException.
     */
    private MacTokenInternal mMacToken;
    /**
     * The elapsedRealtime reading taken at sign-in, which getServiceTime measures from.
     */
    private long mClientLoginTime;

    CurrentUser(long userId) {
        mUserId = userId;
    }

    @Override
    public long getCurrentUserId() {
        return mUserId;
    }

    @Override
    public MacTokenInternal getMacToken() {
        return mMacToken;
    }

    void setMacToken(MacTokenInternal macToken) {
        mMacToken = macToken;
    }

    /** SystemClock.elapsedRealtime() at the sign-in. */
    void setClientLoginTime(long clientLoginTime) {
        mClientLoginTime = clientLoginTime;
    }

    /** The server's time now: its time at the sign-in and the time the device has run since. */
    public long getServiceTime() {
        // Example: a server time of 1,000,000 at sign-in, set when elapsedRealtime read 5,000, and
        // a reading of 65,000 now give 1,000,000 + 65,000 - 5,000 = 1,060,000. elapsedRealtime
        // keeps counting through deep sleep and is not moved when the user changes the clock, so
        // those changes do not shift the result.
        return mMacToken.getServiceTime() + SystemClock.elapsedRealtime() - mClientLoginTime;
    }

    /**
     * The user's UC key, which another page signs in with (AuthenticationManager.loginWithUcKey): the Base64 of
     * this user's MAC authorization of a GET of the sign-in server's address.
     */
    @Override
    public String generateUCKey() {
        // The base URL's host and encoded path both go into the authorization text, which ties the
        // key to this server address.
        Uri base = Uri.parse(NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl());
        MacContent mac = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper().getMacContent("GET", base.toString(), base.getHost(), null, this);
        // Builds a complete Authorization header line from the MAC id, nonce, mac, request path
        // and host.
        String authorization = String.format("Authorization: MAC id=\"%s\",nonce=\"%s\",mac=\"%s\",request_uri=\"%s\",host=\"%s\"",
                mac.getAccessToken(), mac.getNonce(), mac.getMac(), base.getEncodedPath(), base.getHost());
        // NO_WRAP keeps the Base64 text on one line, so the key passes on as a single token.
        return Base64.encodeToString(authorization.getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP);
    }

    @Override
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        // An empty path addresses the user resource itself.
        ClientResource resource = resource("");
        AuthUtil.addAuthHeader(resource, getAccountType(), "GET");
        try {
            return resource.get(CurrentUserInfo.class);
        } catch (Exception e) {
            // Any failure, whether from the request or from mapping the body, is rethrown as
            // NdUcSdkException.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    @Override
    public List<NodePath> getNodePaths() throws NdUcSdkException {
        return items("/node_paths", NodePath.class);
    }

    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        return items("/third_accounts", ThirdAccount.class);
    }

    @Override
    public void bindThirdAccount(String openId, String appId, String sourcePlat, String accessToken) throws NdUcSdkException {
        ClientResource resource = resource("/third_accounts");
        resource.addField("open_id", openId);
        resource.addField("third_plat_app_id", appId);
        resource.addField("third_plat_type", sourcePlat);
        resource.addField("third_access_token", accessToken);
        send(resource, "POST");
    }

    @Override
    public void unbindThirdAccount(String openId, String appId, String platType) throws NdUcSdkException {
        ClientResource resource = resource("/third_accounts/${open_id}");
        // Uri.encode also escapes '/', so an open id that contains one still fills a single path
        // segment.
        resource.bindArgument("open_id", Uri.encode(openId));
        send(resource, "DELETE");
    }

    /** Checks the code texted to the user's mobile number. */
    @Override
    public void checkMobile(String smsCode) throws NdUcSdkException {
        ClientResource resource = resource("/mobile/actions/check");
        resource.addField("sms_code", smsCode);
        send(resource, "POST");
    }

    /** Has the server text a code to the user's mobile number. */
    @Override
    public void sendSmsCodeToMobile(String identifyCode) throws NdUcSdkException {
        ClientResource resource = resource("/mobile/sms_codes");
        resource.addField("identify_code", identifyCode);
        // The session id is read from the session manager when the call is made.
        resource.addField("session_id", NdUcDagger.instance.getNdUcCmp().getSessionManager().getSession().getSessionId());
        send(resource, "POST");
    }

    @Override
    public void updateMobile(String mobile, String smsCode, String countryCode, String password) throws NdUcSdkException {
        ClientResource resource = resource("/mobile");
        resource.addField("mobile", mobile);
        resource.addField("sms_code", smsCode);
        resource.addField("country_code", countryCode);
        // The password is sent only when non-empty, and then only as SecurityUtil's salted MD5,
        // never as plain text.
        if (password != null && !password.isEmpty()) {
            resource.addField("password", SecurityUtil.md5EncryptWithSalt(password));
        }
        send(resource, "PUT");
    }

    void updateNickName(String nickName) throws NdUcSdkException {
        ClientResource resource = resource("");
        resource.addField("nick_name", nickName);
        // Nick name, user name and map updates all PATCH the user resource itself and send only
        // the given fields.
        send(resource, "PATCH");
    }

    void updateUserName(String userName) throws NdUcSdkException {
        ClientResource resource = resource("");
        resource.addField("user_name", userName);
        send(resource, "PATCH");
    }

    void updateUserInfo(Map<String, Object> params) throws NdUcSdkException {
        ClientResource resource = resource("");
        // Each map entry becomes one body field.
        resource.addField(params);
        send(resource, "PATCH");
    }

    void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        ClientResource resource = resource("/password");
        // Both passwords are hashed the same way before they are sent.
        resource.addField("old_password", SecurityUtil.md5EncryptWithSalt(oldPassword));
        resource.addField("new_password", SecurityUtil.md5EncryptWithSalt(newPassword));
        send(resource, "PUT");
    }

    private ClientResource resource(String path) {
        // For user 42 and path "/password" this gives ${BaseUrl}/users/42/password. user_id is
        // bound here, and BaseUrl comes from the global argument that Configuration.init binds.
        ClientResource resource = new ClientResource("${BaseUrl}/users/${user_id}" + path);
        resource.bindArgument("user_id", mUserId);
        return resource;
    }

    private <T> List<T> items(String path, Class<T> type) throws NdUcSdkException {
        try {
            List<T> items = new ArrayList<>();
            ClientResource resource = resource(path);
            AuthUtil.addAuthHeader(resource, getAccountType(), "GET");
            // Only the array under "items" is read. If the key is absent, path returns a missing
            // node that iterates as empty, so the list comes back empty instead of failing.
            for (JsonNode item : Json2Std.getObectMapper().readTree(resource.get()).path("items")) {
                // Each element is mapped separately into the requested type.
                items.add(Json2Std.getObectMapper().treeToValue(item, type));
            }
            return items;
        } catch (Exception e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    private void send(ClientResource resource, String method) throws NdUcSdkException {
        // The header is made for the same verb that the switch sends.
        AuthUtil.addAuthHeader(resource, getAccountType(), method);
        try {
            switch (method) {
                case "POST":
                    resource.post();
                    break;
                case "PUT":
                    resource.put();
                    break;
                case "PATCH":
                    resource.patch();
                    break;
                // Any other method name is sent as DELETE; unbindThirdAccount is the only caller
                // that passes "DELETE".
                default:
                    resource.delete();
            }
        } catch (Exception e) {
            // Because it catches Exception, runtime errors are wrapped as well as checked ones.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
