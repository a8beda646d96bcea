// Stand-in for the maker's JSON helpers (com.nd.smartcan.commons): conversions with the shared Jackson mapper.
package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    private static ObjectMapper mapper() {
        return Json2Std.getObectMapper();
    }

    public static String obj2json(Object object) throws IOException {
        return mapper().writeValueAsString(object);
    }

    public static String map2jsonStr(Map<?, ?> map) throws IOException {
        return obj2json(map);
    }

    public static String list2jsonStr(List<?> list) throws IOException {
        return obj2json(list);
    }

    public static <T> T json2pojo(String json, Class<T> clazz) throws IOException {
        return mapper().readValue(json, clazz);
    }

    /** The JSON object as a map; its values are what the caller takes them for (text values read as strings). */
    public static <V> Map<String, V> json2map(String json) throws IOException {
        return mapper().readValue(json, new TypeReference<Map<String, V>>() {
        });
    }

    public static <T> List<T> json2list(String json, Class<T> clazz) throws IOException {
        return mapper().readValue(json, mapper().getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public static <T> T map2pojo(Map<?, ?> map, Class<T> clazz) {
        return mapper().convertValue(map, clazz);
    }
}
