package com.nd.sdp.android.coursev5.sdk.api;

/**
 * 活动框架服务API (course structure); no request of it is called.
 */
public interface ActivityFrameApi {
}
