package com.nd.uc.account.internal.bean.entity;

/**
 * The MAC signature of one request: the signing user's access token, the nonce and the MAC.
 */
public class MacContent {

    private final String accessToken;
    private final String nonce;
    private final String mac;

    public MacContent(String accessToken, String nonce, String mac) {
        this.accessToken = accessToken;
        this.nonce = nonce;
        this.mac = mac;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNonce() {
        return nonce;
    }

    public String getMac() {
        return mac;
    }
}
