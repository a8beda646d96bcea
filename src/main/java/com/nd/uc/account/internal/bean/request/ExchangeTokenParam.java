/*
 * Carries a token-exchange request as a JSON body, each field under the key its @JsonProperty
 * names; setters fill it and there are no getters.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a token exchange for another of the account's users.
 */
public class ExchangeTokenParam {

    /**
     * Holds 0 until setExchangeType is called, since an int field cannot be null.
     */
    @JsonProperty("exchange_type")
    private int exchangeType;

    /**
     * Account and user ids are strings here, so a numeric id must be turned into text before it is
     * set.
     */
    @JsonProperty("account_id")
    private String accountId;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("password")
    private String password;

    @JsonProperty("identify_code")
    private String identifyCode;

    @JsonProperty("session_id")
    private String sessionId;

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
