/*
 * Writes a list of BaseAlarmContent as a JSON array, passing each element to the generator's
 * writeObject so that element's own serialization applies. A null or empty list is written as []
 * rather than null.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;

import java.io.IOException;
import java.util.List;

public class EventContentSerializer extends JsonSerializer<List<BaseAlarmContent>> {
    @Override
    public void serialize(List<BaseAlarmContent> value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException,
            JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            if(value != null && value.size() > 0){
                jgen.writeStartArray();

                for (BaseAlarmContent content : value) {
                    jgen.writeObject(content);
                }

                jgen.writeEndArray();
            }
            else {
                jgen.writeStartArray();
                jgen.writeEndArray();
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);

        }
    }
}
