/*
 * Walks a JSON array of strategy objects by hand, gathers each object's string and integer fields
 * into a map and passes that map to genStrategyFromMap. Non-null results are collected into the
 * returned list, an element that throws is printed and skipped, and a value that is not an array
 * gives null.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventStrategyDeserializer extends JsonDeserializer<List<BaseRemindStrategy>> {
    @Override
    public List<BaseRemindStrategy> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
            JsonProcessingException {
        JsonToken jsonToken = p.getCurrentToken();

        if (jsonToken != JsonToken.START_ARRAY) {
            return null;
        }

        p.nextToken();
        List<BaseRemindStrategy> listData = new ArrayList<>();

        while (p.getCurrentToken() != JsonToken.END_ARRAY) {
            try {
                BaseRemindStrategy strategy = genStrategy(p);
                if (strategy != null) {
                    listData.add(strategy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            p.nextToken();
        }

        // Stay on END_ARRAY; the caller advances past it.

        return listData;
    }

    private BaseRemindStrategy genStrategy(JsonParser p) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();

        p.nextToken();

        while (p.getCurrentToken() != JsonToken.END_OBJECT) {
            addValueToMap(p, map);
            p.nextToken();
        }

        return genStrategyFromMap(map);
    }

    /**
     * Strings are stored as text and every integer as an int through getIntValue. Nested objects
     * and arrays are skipped whole, while for scalars such as booleans skipChildren does nothing,
     * so those fields are simply left out.
     */
    private void addValueToMap(JsonParser p, Map<String, Object> map) throws Exception {
        String fileName = p.getCurrentName();
        p.nextToken();

        if (p.getCurrentToken() == JsonToken.VALUE_STRING) {
            map.put(fileName, p.getText());
        } else if (p.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {

            map.put(fileName, p.getIntValue());

        } else {
            p.skipChildren();
        }
    }

    /**
     * Returns null for every map, so deserialize adds no strategy and returns an empty list for
     * any array.
     */
    private BaseRemindStrategy genStrategyFromMap(Map<String, Object> map) {

     return null;
    }
}
