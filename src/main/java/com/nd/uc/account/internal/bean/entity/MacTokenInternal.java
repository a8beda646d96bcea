package com.nd.uc.account.internal.bean.entity;

import com.nd.uc.account.bean.MacToken;

/**
 * A signed-in user's MAC token, as the sign-in server issued it, with the server's time at the sign-in.
 */
public class MacTokenInternal extends MacToken {

    private String accessToken;
    private String refreshToken;
    private String expireAt;
    private String macKey;
    private String macAlgorithm;
    private long serviceTime;
    private String sourceTokenAccountType;
    private Object pswChangeRegularlyClaim;
    private boolean isWeakPsw;

    @Override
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

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getMacKey() {
        return macKey;
    }

    /** The MAC key, already decrypted from the session key that the encryption type names. */
    public void setMacKey(String macKey, String encryptType) {
        this.macKey = macKey;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.macAlgorithm = macAlgorithm;
    }

    /** The server's time (milliseconds) when the token was issued or last checked. */
    public long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSourceTokenAccountType(String sourceTokenAccountType) {
        this.sourceTokenAccountType = sourceTokenAccountType;
    }

    public void setPswChangeRegularlyClaim(Object pswChangeRegularlyClaim) {
        this.pswChangeRegularlyClaim = pswChangeRegularlyClaim;
    }

    public void setIsWeakPsw(boolean isWeakPsw) {
        this.isWeakPsw = isWeakPsw;
    }
}
