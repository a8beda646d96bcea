package com.nd.hy.android.ele.platform.data.config;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The platforms of each environment. When the setting {@link AppFactory#SERVER_SETTING} holds a base
 * URL, a platform's URL points at that server, with its host as the first path segment.
 */
public enum BasePlatform implements IBasePlatform {
    MOCK(null),
    DEV("http://ele-platform.dev.example"),
    TEST("http://ele-platform.test.example"),
    PRE_FORMAL("https://ele-platform.beta.example"),
    AWS("https://ele-platform.aws.example"),
    RELEASE("https://ele-platform.example");

    private final String mBaseUrl;

    BasePlatform(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    public String getBaseUrl() {
        String server = System.getProperty(AppFactory.SERVER_SETTING);
        return server == null || mBaseUrl == null ? mBaseUrl : mBaseUrl.replaceFirst("^https?://", server + "/");
    }

    @Override
    public boolean isMock() {
        return this == MOCK;
    }
}
