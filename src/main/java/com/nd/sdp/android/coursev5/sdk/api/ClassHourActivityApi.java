package com.nd.sdp.android.coursev5.sdk.api;

/**
 * class-hour activity API; no request of it is called.
 */
public interface ClassHourActivityApi {
}
