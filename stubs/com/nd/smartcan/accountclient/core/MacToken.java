// Stand-in for the maker's sign-in token (com.nd.smartcan.accountclient): the tokens of one sign-in.
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.UUID;

public class MacToken {
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("refresh_token")
    private String refreshToken;
    @JsonProperty("mac_key")
    private String macKey;

    /** A new set of tokens. */
    public static MacToken create() {
        MacToken token = new MacToken();
        token.accessToken = UUID.randomUUID().toString();
        token.refreshToken = UUID.randomUUID().toString();
        token.macKey = UUID.randomUUID().toString();
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getMacKey() {
        return macKey;
    }

    /** The server's time; the stand-in runs on the device's clock. */
    public Date getCurrentTime() {
        return new Date();
    }
}
