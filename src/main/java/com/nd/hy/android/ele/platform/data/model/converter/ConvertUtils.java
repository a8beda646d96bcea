/*
 * Converts between objects and JSON strings with Jackson, so model values can be stored in text
 * columns and read back. Each method returns null both for absent input and for a failed
 * conversion, after printing the stack trace, so callers cannot tell the two apart.
 */
package com.nd.hy.android.ele.platform.data.model.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * Serializes with the shared mapper. A null object gives null rather than a JSON text.
     */
    public static String getDBValue(Object object) {
        if (object == null) {
            return null;
        }
        try {
            ObjectMapper objectMapper = ObjectMapperUtils.getMapperInstance();
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getModelValue(String value, Class<T> cls) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // A fresh default mapper is used here, so settings on the shared instance do not apply to
        // single-object reads.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.readValue(value, cls);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> getModelListValue(String value, Class<T> cls) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<T> result;
        // Builds the type ArrayList<cls>, so the text ["a","b"] with String.class reads back as a
        // two-element ArrayList.
        JavaType javaType = ObjectMapperUtils.constructParametricType(ArrayList.class, cls);
        try {
            ObjectMapper objectMapper = ObjectMapperUtils.getMapperInstance();
            result = (List<T>) objectMapper.readValue(value, javaType);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

}
