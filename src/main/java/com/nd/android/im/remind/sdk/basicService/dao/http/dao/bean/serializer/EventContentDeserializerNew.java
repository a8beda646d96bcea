package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;

import java.io.IOException;

/**
 * Jackson deserializer typed for a single BaseAlarmContent; deserialize reads the current token,
 * does not move the parser, and returns null for any input, so a property bound to it is set to
 * null.
 */
public class EventContentDeserializerNew extends JsonDeserializer<BaseAlarmContent> {
    @Override
    public BaseAlarmContent deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
            JsonProcessingException {
        JsonToken jsonToken = p.getCurrentToken();



        return null;
    }
}
