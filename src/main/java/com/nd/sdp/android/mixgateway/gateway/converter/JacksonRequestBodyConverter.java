/*
 * Retrofit request converter that turns a body value into JSON bytes with a Jackson writer and
 * sends them as a JSON request body.
 */
package com.nd.sdp.android.mixgateway.gateway.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * writeValueAsBytes produces UTF-8, the charset this media type declares.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final ObjectWriter adapter;

    JacksonRequestBodyConverter(ObjectWriter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, adapter.writeValueAsBytes(value));
    }
}
