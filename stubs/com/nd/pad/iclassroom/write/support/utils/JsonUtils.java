// Stand-in for the maker's classroom support utilities: JSON to objects and back, through Jackson.
package com.nd.pad.iclassroom.write.support.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class JsonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtils() {
    }

    /** The object that the JSON describes, or null when it is empty or not of that shape. */
    public static <T> T createFromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            LogUtils.e("JsonUtils", "not a " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            LogUtils.e("JsonUtils", "cannot write " + object + ": " + e.getMessage());
            return "";
        }
    }
}
