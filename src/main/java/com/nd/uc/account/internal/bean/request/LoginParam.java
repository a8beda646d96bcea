/*
 * Carries a sign-in by login name and password as a JSON body: each private field goes under the
 * key its @JsonProperty names, setters fill it, and there are no getters. Fields left unset keep
 * Java's defaults: null for the strings, false for is_org_login and 0 for node_id.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a sign-in by login name and password.
 */
public class LoginParam {

    @JsonProperty("login_name")
    private String loginName;

    @JsonProperty("password")
    private String password;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("identify_code")
    private String identifyCode;

    @JsonProperty("login_name_type")
    private String loginNameType;

    @JsonProperty("country_code")
    private String countryCode;

    @JsonProperty("account_type")
    private String accountType;

    /**
     * The setter is named setIsOrgLogin, while the JSON key stays "is_org_login" because the
     * annotation fixes it.
     */
    @JsonProperty("is_org_login")
    private boolean isOrgLogin;

    @JsonProperty("org_code")
    private String orgCode;

    /**
     * A long that holds 0 until it is set, so a node id of 0 and no node id look the same.
     */
    @JsonProperty("node_id")
    private long nodeId;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public void setLoginNameType(String loginNameType) {
        this.loginNameType = loginNameType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setIsOrgLogin(boolean isOrgLogin) {
        this.isOrgLogin = isOrgLogin;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }
}
