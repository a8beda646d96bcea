package com.nd.sdp.android.paychannelview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.sdp.android.paychannelview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "1.2.15.27e96cf";
  // Fields from default config.
  public static final String COMPONENT_NAME = "com.nd.sdp.android.pay-channel-view";
  public static final String GIT_VERSION = "27e96cf";
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.android.paychannelview";
}
