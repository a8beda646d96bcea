/*
 * Carries a sign-in by texted code as a JSON body whose four keys come from the fields'
 * @JsonProperty names; the class has no members besides the fields and their setters.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a sign-in by a code texted to a mobile number.
 */
public class SmsLoginParam {

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("sms_code")
    private String smsCode;

    /**
     * All four fields are strings, so each stays null until its setter runs.
     */
    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("country_code")
    private String countryCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
