package com.nd.sdp.android.coursev5.sdk.api;

/**
 * 课程信息 API; no request of it is called.
 */
public interface ResourceApi {
}
