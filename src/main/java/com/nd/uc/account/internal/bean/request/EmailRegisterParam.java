/*
 * Carries a registration by e-mail as a JSON body: each private field is written under the
 * snake_case key its @JsonProperty names. The class has only setters, so the object is filled
 * field by field and then serialized.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a registration by e-mail address.
 */
public class EmailRegisterParam {

    /**
     * An int, so it holds 0 until it is set; a 0 cannot be told apart from a mode that was never
     * chosen.
     */
    @JsonProperty("email_verification_mode")
    private int emailVerificationMode;

    @JsonProperty("email")
    private String email;

    @JsonProperty("password")
    private String password;

    @JsonProperty("nick_name")
    private String nickName;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("email_code")
    private String emailCode;

    /**
     * False until setAutoLogin(true) is called.
     */
    @JsonProperty("auto_login")
    private boolean autoLogin;

    public void setEmailVerificationMode(int emailVerificationMode) {
        this.emailVerificationMode = emailVerificationMode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
