/*
 * Carries a registration by user name as a JSON body, each field under the key its @JsonProperty
 * names, filled through setters only.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a registration by user name.
 */
public class UserNameRegisterParam {

    @JsonProperty("user_name")
    private String userName;

    @JsonProperty("password")
    private String password;

    @JsonProperty("nick_name")
    private String nickName;

    /**
     * The session id is a plain string, null until setSessionId runs.
     */
    @JsonProperty("session_id")
    private String sessionId;

    /**
     * False until setAutoLogin(true) is called; unlike the four string fields, it can never be
     * null.
     */
    @JsonProperty("auto_login")
    private boolean autoLogin;

    public void setUserName(String userName) {
        this.userName = userName;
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

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
