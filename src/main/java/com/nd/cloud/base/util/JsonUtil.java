/*
 * Converts between JSON and Java objects with fastjson, using a custom parser configuration and
 * serializer so that java.util.Date values travel in the /Date(millis)/ form. deserialize and
 * parseArray share the parser configuration that hands Date fields to DotnetDateDeserializer,
 * while serialize builds its own configuration around DotnetDateSerializer. The deserializer falls
 * back to fastjson's ordinary date conversion when a value does not match that form.
 */
package com.nd.cloud.base.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.DateCodec;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtil {

    /**
     * Shared by every parse in this class; any field of type java.util.Date is read by
     * DotnetDateDeserializer, and all other types use fastjson's usual deserializers.
     */
    private static ParserConfig defaultConfig = new ParserConfig() {
        @SuppressWarnings("unchecked")
        @Override
        public ObjectDeserializer getDeserializer(Class<?> clazz, Type type) {
            if (clazz == java.util.Date.class) {
                return DotnetDateDeserializer.instance;
            }
            return super.getDeserializer(clazz, type);
        }

    };

    /**
     * The Type is cast to a Class, so a caller must pass a plain class rather than a parameterized
     * type.
     */
    public static <T> List<T> deserializeArray(Type type, String json) {
       return parseArray(json,(Class<T>)type);
    }
    /**
     * Returns null for null text and an empty list when the JSON is the literal null; otherwise
     * the array elements are parsed as clazz with the shared Date handling.
     */
    public static final <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }

        List<T> list = new ArrayList<T>();
        DefaultJSONParser parser = new DefaultJSONParser(text,defaultConfig);

        JSONLexer lexer = parser.getLexer();
        if (lexer.token() == JSONToken.NULL) {
            lexer.nextToken();
        } else {
            list = new ArrayList<T>();
            parser.parseArray(clazz, list);
            // Resolves fastjson reference placeholders inside the parsed list before it is
            // returned.
            parser.handleResovleTask(list);
        }

        parser.close();
        return list;
    }

    public static <T> T deserialize(Type type, String json) {
        return JSON.parseObject(json, type, defaultConfig, JSON.DEFAULT_PARSER_FEATURE);
    }

    public static <T> String serialize(Object object) {
        // A fresh config is built on each call, so the Date serializer applies here only and not
        // to other JSON.toJSONString calls.
        SerializeConfig config = new SerializeConfig();
        config.put(Date.class, DotnetDateSerializer.instance);//序列化时将日期转为.Net日期格式返回
        return JSON.toJSONString(object, config);
    }
    public static class DotnetDateSerializer implements ObjectSerializer {

        public static final DotnetDateSerializer instance = new DotnetDateSerializer();

        public DotnetDateSerializer() {
        }

        /**
         * Emits a JSON string holding \/Date(n)\/, where n is the epoch millis plus the raw
         * GMT+0800 offset; for example, the epoch instant 0 becomes "\/Date(28800000)\/".
         */
        public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {

            SerializeWriter out = serializer.getWriter();

            if (object == null) {
                out.writeNull();
                return;
            }

            java.util.Date date = (java.util.Date) object;
            out.write("\"\\/Date(");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            long millis = calendar.getTimeInMillis();
            out.write(Long.toString(millis + TimeZone.getTimeZone("GMT+0800").getRawOffset()));

            out.write(")\\/\"");
        }

        /**
         * The features argument is dropped and the date is written the same way.
         */
        @Override
        public void write(JSONSerializer serializer, Object object, Object fieldName,
                          Type fieldType, int features) throws IOException {
            write(serializer, object, fieldName, fieldType);
        }
    }
    public static class DotnetDateDeserializer extends DateCodec {
        public static final DotnetDateDeserializer instance = new DotnetDateDeserializer();

        @SuppressWarnings("unchecked")
        @Override
        public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
            Object val = null;
            try {
                val = parser.parse();
                if (val == null) {
                    return null;
                }
                // 定义正则表达式
                String JsonDTF = "\\/(Date\\((.*?)(\\+.*)?\\))\\/";
                // 构造正则编译器
                Pattern p = Pattern.compile(JsonDTF);
                // 进行正则匹配
                Matcher m = p.matcher(val.toString());
                String result = null;
                String timezone = null;
                while (m.find()) {
                    // 2：毫秒数，例如 1476509013000；3：时区，例如 +0800
                    result = m.group(2);
                    timezone = m.group(3);
                }
                Calendar cal;
                if (!TextUtils.isEmpty(timezone)) {
                    cal = Calendar.getInstance(TimeZone.getTimeZone(String.format("GMT%s", timezone)));
                } else {
                    cal = Calendar.getInstance();
                }
                // With no match, result stays null, and parseLong throws. The catch then converts
                // the value already read with the stock date conversion.
                cal.setTimeInMillis(Long.parseLong(result));
                return (T) cal.getTime();
            } catch (Exception e) {
                e.printStackTrace();
                // A value was read but not in the expected form, so fastjson's own conversion
                // handles it, for example a plain numeric millis value.
                if (val != null) {
                    return (T) TypeUtils.castToDate(val);
                }
                // Reached only if parse() itself threw before any value was read.
                return super.deserialze(parser, clazz, fieldName);
            }
        }
    }
}
