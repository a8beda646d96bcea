/*
 * Carries a sign-in as a third-party platform's user as a JSON body, each field under the key its
 * @JsonProperty names; the object is filled through setters only.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a sign-in as a third-party platform's user.
 */
public class ThirdLoginParam {

    @JsonProperty("third_plat_app_id")
    private String thirdPlatAppId;

    @JsonProperty("open_id")
    private String openId;

    @JsonProperty("third_plat_type")
    private String thirdPlatType;

    /**
     * The third-party access token and the code each have their own field and key, and either one
     * left unset stays null.
     */
    @JsonProperty("third_access_token")
    private String thirdAccessToken;

    @JsonProperty("code")
    private String code;

    @JsonProperty("host")
    private String host;

    @JsonProperty("session_id")
    private String sessionId;

    /**
     * A boolean, false until setAutoRegister(true) is called, so it cannot be left out as null the
     * way the string fields can.
     */
    @JsonProperty("auto_register")
    private boolean autoRegister;

    public void setThirdPlatAppId(String thirdPlatAppId) {
        this.thirdPlatAppId = thirdPlatAppId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setThirdPlatType(String thirdPlatType) {
        this.thirdPlatType = thirdPlatType;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.thirdAccessToken = thirdAccessToken;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAutoRegister(boolean autoRegister) {
        this.autoRegister = autoRegister;
    }
}
