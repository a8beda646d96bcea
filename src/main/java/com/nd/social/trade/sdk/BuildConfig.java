package com.nd.social.trade.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.nd.social.trade.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "15.8.8.release.51ba795";
    // Fields from build type: release
    public static final String COMPONENT_NAME = "com.nd.sdp.android.trade-sdk";
    public static final String GIT_VERSION = "51ba795";
}
