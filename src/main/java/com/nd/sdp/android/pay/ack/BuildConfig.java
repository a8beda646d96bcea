package com.nd.sdp.android.pay.ack;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.nd.sdp.android.pay.ack";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "1.6.b91e740";
  // Fields from component build config
  public static final String GIT_VERSION = "b91e740";
  public static final String LIBRARY_PACKAGE_NAME = "com.nd.sdp.android.pay.ack";
  public static final String COMPONENT_NAME = "com.nd.sdp.android.pay-ack-sdk";
}
