package com.nd.sdp.android.mixgateway.gateway;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The gateway's agent call: one batch of requests in, one JSON object of responses by alias out.
 */
public interface ServiceApi {
    @POST("v1/agent")
    Observable<String> agent(@Body List<RequestX> agents, @HeaderMap Map<String, String> headers);
}
