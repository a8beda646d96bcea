/*
 * Passes the response body through unchanged, for callers wanting raw text.
 */
package com.nd.sdp.android.mixgateway.converter;

import java.io.IOException;

public class StringTypeConverter extends TypeConverter<String> {

    @Override
    public String convert(String body) throws IOException {
        return body;
    }
}
