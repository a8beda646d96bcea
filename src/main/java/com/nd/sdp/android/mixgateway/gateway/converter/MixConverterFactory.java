/*
 * Connects Jackson to Retrofit. For each declared body type it builds a Jackson reader or writer
 * from one shared ObjectMapper and wraps it in a response or request body converter.
 */
package com.nd.sdp.android.mixgateway.gateway.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MixConverterFactory extends Converter.Factory {

    private final ObjectMapper mapper;

    public static MixConverterFactory create() {
        return create(new ObjectMapper());
    }

    public static MixConverterFactory create(ObjectMapper mapper) {
        return new MixConverterFactory(mapper);
    }

    /**
     * A null mapper is rejected here, so both converter methods can use the field without checks.
     */
    private MixConverterFactory(ObjectMapper mapper) {
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        this.mapper = mapper;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // constructType turns the reflective Type, generics included (for example List<Item>),
        // into a JavaType. A converter is returned for every type, so Retrofit does not consult
        // factories registered after this one.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.reader(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        // The writer is bound to the declared type rather than the runtime class, so values are
        // serialized as that declared type.
        ObjectWriter writer = mapper.writerWithType(javaType);
        return new JacksonRequestBodyConverter<>(writer);
    }
}
