/*
 * Reads the current token's text and turns it into a Long time value with
 * TimeUtils.getTimeByString, the reverse of ServerTimeSerializer, which writes such values back as
 * strings through TimeUtils.getTimeString.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;

import java.io.IOException;

public class ServerTimeDeserializer extends JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
            JsonProcessingException {
        String time = p.getText();
        return TimeUtils.getTimeByString(time);
    }
}
