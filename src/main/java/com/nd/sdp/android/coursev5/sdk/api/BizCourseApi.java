package com.nd.sdp.android.coursev5.sdk.api;

/**
 * 作业、问卷 信息处理 API; no request of it is called.
 */
public interface BizCourseApi {
}
