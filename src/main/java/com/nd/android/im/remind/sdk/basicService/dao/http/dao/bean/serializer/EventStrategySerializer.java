/*
 * Writes a list of BaseRemindStrategy as a JSON array, passing each element to the generator's
 * writeObject; a null or empty list is written as [].
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;

import java.io.IOException;
import java.util.List;

public class EventStrategySerializer extends JsonSerializer<List<BaseRemindStrategy>> {
    @Override
    public void serialize(List<BaseRemindStrategy> value, JsonGenerator jgen, SerializerProvider provider) throws IOException,
            JsonProcessingException {
        try {
            if(value != null && value.size() > 0){
                jgen.writeStartArray();

                for (BaseRemindStrategy strategy : value) {
                    jgen.writeObject(strategy);
                }

                jgen.writeEndArray();
            }
            else {
                jgen.writeStartArray();
                jgen.writeEndArray();
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
