/*
 * Holds the asset URL of the shared loading GIF.
 */
package com.nd.sdp.slp.sdk.view;

public class SdkViewConstant {

    public static final String SLP_COMMON_LOADING_FILE = "file:///android_asset/slp_common_loading.gif";

}
