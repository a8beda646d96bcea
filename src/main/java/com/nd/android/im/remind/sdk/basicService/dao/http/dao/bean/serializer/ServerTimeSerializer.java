/*
 * Writes a Long time value as the JSON string that TimeUtils.getTimeString produces, the reverse
 * of ServerTimeDeserializer. The value is unboxed first, so it must not be null when this runs.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;

import java.io.IOException;

public class ServerTimeSerializer extends JsonSerializer<Long> {
    @Override
    public void serialize(Long value, JsonGenerator jgen, SerializerProvider provider) throws IOException,
            JsonProcessingException {
        jgen.writeString(TimeUtils.getTimeString(value.longValue()));
    }
}
