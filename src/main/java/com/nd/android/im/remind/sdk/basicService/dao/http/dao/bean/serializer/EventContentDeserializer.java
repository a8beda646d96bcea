/*
 * Turns a JSON array of content objects into a list of BaseAlarmContent by walking the tokens by
 * hand. deserialize loops over the elements, genContent and getSubContentFrom gather each object's
 * fields into a map through addValueToMap, and genContentFromMap picks a content class by mime
 * prefix and builds it from that map. Every helper leaves the parser on the last token it
 * consumed, so each caller's nextToken lands on the next field name or closing token.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentAudio;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentFile;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentVideo;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventContentDeserializer extends JsonDeserializer<List<BaseAlarmContent>> {
    @Override
    public List<BaseAlarmContent> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
            JsonProcessingException {
        JsonToken jsonToken = p.getCurrentToken();

        // Any value that is not an array, such as a plain object, yields null instead of a list.
        if (jsonToken != JsonToken.START_ARRAY) {
            return null;
        }

        p.nextToken();
        List<BaseAlarmContent> listData = new ArrayList<>();

        // A failure in one element is printed and that element dropped; the loop ends on
        // END_ARRAY, where Jackson expects a deserializer to leave the parser.
        while (p.getCurrentToken() != JsonToken.END_ARRAY) {
            try {
                BaseAlarmContent content = genContent(p);
                if (content != null) {
                    listData.add(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            p.nextToken();
        }

        return listData;
    }

    private BaseAlarmContent genContent(JsonParser p) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();

        // Steps from START_OBJECT to the first field name, or straight to END_OBJECT for {}, which
        // gives an empty map and so a null result.
        p.nextToken();

        while (p.getCurrentToken() != JsonToken.END_OBJECT) {

            addValueToMap(p, map);
            p.nextToken();
        }

        return genContentFromMap(map);
    }

    private BaseAlarmContent genContentFromMap(Map<String, Object> map) {

        // Without a mime key no type can be chosen, so null is returned, and deserialize adds
        // nothing for a null result.
        if (!map.containsKey("mime")) {
            return null;
        }

        String mime = (String) map.get("mime");

        // indexOf(...) == 0 is a prefix test, and the first match wins in the order text, image,
        // file, audio, video. Numeric fields are unboxed from the map, so a missing size, width,
        // height or dura throws NullPointerException, which deserialize catches, dropping the
        // element.
        if (mime.indexOf(RemindContentMime.TEXT.getValue()) == 0) {
            String content = (String) map.get("content");
            return new AlarmContentText(mime, content);
        }

        if (mime.indexOf(RemindContentMime.IMAGE.getValue()) == 0) {
            String md5 = (String) map.get("md5");
            String src = (String) map.get("src");
            long size = (Long)(map.get("size"));
            int width = (Integer)(map.get("width"));
            int height = (Integer)(map.get("height"));
            String alt = (String) map.get("alt");

            return new AlarmContentImage(mime, md5, src, size, width, height, alt);
        }

        if (mime.indexOf(RemindContentMime.FILE.getValue()) == 0) {
            String md5 = (String) map.get("md5");
            String src = (String) map.get("src");
            long size = (Long)(map.get("size"));
            String name = (String) map.get("name");

            return new AlarmContentFile(mime, md5, src, size, name);
        }

        if (mime.indexOf(RemindContentMime.AUDIO.getValue()) == 0) {
            String md5 = (String) map.get("md5");
            String src = (String) map.get("src");
            int dura = (Integer) (map.get("dura"));
            long size = (Long)(map.get("size"));

            return new AlarmContentAudio(mime, md5, src, dura, size);
        }

        if (mime.indexOf(RemindContentMime.VIDEO.getValue()) == 0) {
            String md5 = (String) map.get("md5");
            String src = (String) map.get("src");
            long size = (Long)(map.get("size"));
            int width = (Integer)(map.get("width"));
            int height = (Integer)(map.get("height"));
            int dura = (Integer)(map.get("dura"));

            // preview was built by getSubContentFrom; it is null when the nested object has no
            // mime, and a nested content of another type fails this cast.
            AlarmContentImage preview = (AlarmContentImage) map.get("preview");

            return new AlarmContentVideo(mime, md5, src, size, width, height, dura, preview);
        }


        return null;
    }

    private void addValueToMap(JsonParser p, Map<String, Object> map) throws Exception {
        String fileName = p.getCurrentName();
        p.nextToken();

        if (p.getCurrentToken() == JsonToken.START_OBJECT) {
            map.put(fileName, getSubContentFrom(p));
        } else if (p.getCurrentToken() == JsonToken.VALUE_STRING) {
            map.put(fileName, p.getText());
        } else if (p.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
            if (fileName.equalsIgnoreCase("width") ||
                    fileName.equalsIgnoreCase("height") ||
                    fileName.equalsIgnoreCase("dura")) {
                map.put(fileName, p.getIntValue());
            } else if (fileName.equalsIgnoreCase("size")) {
                map.put(fileName, p.getLongValue());
            }
        } else if (p.getCurrentToken() == JsonToken.START_ARRAY) {
            // Skips the whole array so the parser ends on its END_ARRAY and the caller's nextToken
            // moves on to the next field.
            p.skipChildren();
        }
    }

    private BaseAlarmContent getSubContentFrom(JsonParser p) throws Exception {
        p.nextToken();

        Map<String, Object> map = new HashMap<String, Object>();

        while (p.getCurrentToken() != JsonToken.END_OBJECT) {
            addValueToMap(p, map);
            p.nextToken();
        }

        return genContentFromMap(map);
    }
}
