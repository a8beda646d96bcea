// Stand-in for the maker's captcha (com.nd.smartcan.accountclient); the sign-in stand-in issues none.
package com.nd.smartcan.accountclient.model;

public class Captcha {
    private String tid;
    private String url;

    public String getTId() {
        return tid;
    }

    public String getUrl() {
        return url;
    }
}
