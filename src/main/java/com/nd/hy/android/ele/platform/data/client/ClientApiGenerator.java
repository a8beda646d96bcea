/*
 * Turns an API interface into a working Retrofit implementation bound to the given endpoint, HTTP
 * client and request interceptor.
 */
package com.nd.hy.android.ele.platform.data.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.ele.platform.data.common.JsonConverter;
import com.nd.hy.android.ele.platform.data.common.RetrofitErrorHandler;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Builds a platform API on Retrofit: JSON through {@link JsonConverter}, failures through
 * {@link RetrofitErrorHandler}.
 */
public class ClientApiGenerator {

    /**
     * Each call builds a fresh mapper and adapter; nothing is cached between calls.
     */
    public static <T> T buildApi(Class<T> api, String baseUrl, RequestInterceptor interceptor, Client client) {
        // Unknown JSON fields are skipped instead of failing the parse, so a response that carries
        // extra fields still converts.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setConverter(new JsonConverter(mapper))
                .setErrorHandler(new RetrofitErrorHandler())
                .build()
                .create(api);
    }
}
