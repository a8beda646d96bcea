/*
 * Retrofit response converter that reads a response body into the target type with a Jackson
 * reader.
 */
package com.nd.sdp.android.mixgateway.gateway.converter;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;

    JacksonResponseBodyConverter(ObjectReader adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // charStream decodes with the response's declared charset, or UTF-8 when none is
            // given.
            return adapter.readValue(value.charStream());
        } finally {
            // The body is closed even when parsing throws, which frees the connection.
            value.close();
        }
    }
}
