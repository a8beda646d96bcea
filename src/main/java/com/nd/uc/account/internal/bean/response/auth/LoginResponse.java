/*
 * Maps the sign-in server's JSON answer onto private fields through their @JsonProperty keys.
 * LoginAccountDbDao writes it back to JSON and also builds one by hand from the account client's
 * signed-in user. TokenAdapter.notifyTokenTimeChanged and LoginAccountDbDao.updateLoginAccountTime
 * change the server and client times of an answer that is kept. The encrypt type, the
 * password-change claim and the weak-password flag have getters but no setters, so only JSON
 * reading fills them.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The sign-in server's answer to a sign-in: the user, its account type and its MAC token. The SDK keeps it as it is
 * (with the device's boot time of the sign-in) to restore the sign-in.
 */
public class LoginResponse {

    @JsonProperty("account_type")
    private String accountType;

    @JsonProperty("account_id")
    private String accountId;

    /**
     * The JSON key "user_id" lands in uid; when LoginAccountDbDao builds an answer from the
     * account client, it fills both uid and accountId with the same user id.
     */
    @JsonProperty("user_id")
    private String uid;

    @JsonProperty("access_token")
    private String accessToken;

    @JsonProperty("refresh_token")
    private String refreshToken;

    @JsonProperty("expires_at")
    private String expireAt;

    @JsonProperty("mac_key")
    private String macKey;

    @JsonProperty("encrypt_type")
    private String encryptType;

    @JsonProperty("mac_algorithm")
    private String macAlgorithm;

    /**
     * Server time in milliseconds, paired with clientLoginTime; when LoginAccountDbDao builds an
     * answer, this is the user's service time minus the time elapsed since login (see
     * queryByType).
     */
    @JsonProperty("server_time")
    private long serverTime;

    @JsonProperty("source_token_account_type")
    private String sourceTokenAccountType;

    @JsonProperty("psw_change_regularly_claim")
    private Object pswChangeRegularlyClaim;

    /**
     * Named weakPsw but written under "is_weak_psw"; false when the key is absent.
     */
    @JsonProperty("is_weak_psw")
    private boolean weakPsw;

    /**
     * Kept under "client_login_time" so that the device-side login time survives
     * LoginAccountDbDao's round trip through JSON.
     */
    @JsonProperty("client_login_time")
    private long clientLoginTime;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.macAlgorithm = macAlgorithm;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getSourceTokenAccountType() {
        return sourceTokenAccountType;
    }

    public void setSourceTokenAccountType(String sourceTokenAccountType) {
        this.sourceTokenAccountType = sourceTokenAccountType;
    }

    public Object getPswChangeRegularlyClaim() {
        return pswChangeRegularlyClaim;
    }

    public boolean isWeakPsw() {
        return weakPsw;
    }

    public long getClientLoginTime() {
        return clientLoginTime;
    }

    public void setClientLoginTime(long clientLoginTime) {
        this.clientLoginTime = clientLoginTime;
    }
}
