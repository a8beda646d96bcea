/*
 * Provides two shared Jackson mappers. Both map camelCase Java names to snake_case JSON, so
 * userName becomes user_name, and they differ only in how they treat unknown JSON fields.
 */
package com.nd.sdp.android.mixgateway.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public class ObjectMapperUtils {

    /**
     * Lenient mapper: JSON properties with no matching Java field are ignored instead of failing.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);

    /**
     * Keeps Jackson's default, so an unknown property makes deserialization fail.
     */
    private static final ObjectMapper STRICT_OBJECT_MAPPER = new ObjectMapper()
            .setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);

    public static ObjectMapper getMapperInstance() {
        return OBJECT_MAPPER;
    }

    /**
     * 获取一个严格的的OjbectMapper实例
     * @return the result
     */
    public static ObjectMapper getStrictMapperInstance() {
        return STRICT_OBJECT_MAPPER;
    }

    public static JavaType constructParametricType(Class<?> parametrized, Class... parameterClasses) {
        // For example, List.class with Item.class yields the JavaType for List<Item>.
        return OBJECT_MAPPER.getTypeFactory().constructParametricType(parametrized, parameterClasses);
    }

}
