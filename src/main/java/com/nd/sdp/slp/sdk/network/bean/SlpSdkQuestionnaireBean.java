/*
 * Holds the questionnaire sign-in values, which Gson fills from JSON or callers set by hand.
 * access_token and rsa_password map by their annotated JSON names, and the other fields map by
 * their own names.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The questionnaire service's sign-in state: the client token, the user's account there, the RSA
 * key (result) and the password encrypted with it.
 */
public class SlpSdkQuestionnaireBean {
    @SerializedName("access_token")
    private String accessToken;
    private String userId;
    private String username;
    private String password;
    private String result;
    /**
     * The JSON key is rsa_password. Without the annotation, Gson would look for a key spelled
     * exactly RSAPassword.
     */
    @SerializedName("rsa_password")
    private String RSAPassword;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRSAPassword() {
        return RSAPassword;
    }

    public void setRSAPassword(String RSAPassword) {
        this.RSAPassword = RSAPassword;
    }
}
