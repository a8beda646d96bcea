/*
 * Carries a registration by mobile number as a JSON body, each field under the key its
 * @JsonProperty names, filled only through setters.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a registration by mobile number.
 */
public class MobileRegisterParam {

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("password")
    private String password;

    /**
     * The texted code goes under "sms_code", and the number's country code has its own
     * "country_code" field.
     */
    @JsonProperty("sms_code")
    private String smsCode;

    @JsonProperty("nick_name")
    private String nickName;

    @JsonProperty("country_code")
    private String countryCode;

    @JsonProperty("session_id")
    private String sessionId;

    /**
     * False until setAutoLogin(true) is called; a boolean cannot be left out as null.
     */
    @JsonProperty("auto_login")
    private boolean autoLogin;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
