package com.nd.uc.account.internal.bean.entity;

import android.content.Context;

/**
 * The SDK's settings, as the app gives them to NdUc.buildConfiguration().
 */
public class ConfigurationParams {

    private String appId;
    private String accountType;
    private String baseUrl;
    private Context context;
    private String agreementBaseUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** The account type ("org", "person") whose sign-in is the current user. */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /** The sign-in server's address, without a closing "/" (paths are added with their own). */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl != null && baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAgreementBaseUrl(String agreementBaseUrl) {
        this.agreementBaseUrl = agreementBaseUrl;
    }
}
