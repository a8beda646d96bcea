/*
 * Parses a response body string with the shared Jackson mapper into the target type given at
 * construction. Both a plain Class and a Jackson JavaType are accepted, and any other Type makes
 * convert return null.
 */
package com.nd.sdp.android.mixgateway.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.nd.sdp.android.mixgateway.utils.ObjectMapperUtils;

import java.io.IOException;
import java.lang.reflect.Type;

public class JacksonTypeConverter<Output> extends TypeConverter<Output> {

    Type mType;

    public JacksonTypeConverter(Type type) {
        mType = type;
    }

    @Override
    public Output convert(String body) throws IOException {
        if (mType instanceof Class) {
            return (Output) ObjectMapperUtils.getMapperInstance().readValue(body, (Class) mType);
        } else if (mType instanceof JavaType) {
            return ObjectMapperUtils.getMapperInstance().readValue(body, (JavaType) mType);
        }
        // Reached for any other Type kind, such as a ParameterizedType that is not a JavaType.
        return null;
    }
}
