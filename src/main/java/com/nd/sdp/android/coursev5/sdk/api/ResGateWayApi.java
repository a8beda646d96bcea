package com.nd.sdp.android.coursev5.sdk.api;

/**
 * resource-player-gateway API; no request of it is called.
 */
public interface ResGateWayApi {
}
