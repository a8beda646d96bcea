/*
 * Turns any object into a JSON string with fastjson, using one shared config built once when the
 * class loads.
 */
package com.nd.sdp.android.ndpayment.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;

import java.util.Date;

public class JsonUtil2 {
    private static SerializeConfig serializeConfig = new SerializeConfig();

    static {
        // Every Date is written as "yyyy-MM-dd HH:mm:ss" text instead of fastjson's default date
        // form.
        serializeConfig.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd HH:mm:ss"));
    }

    public static String toJson(Object object) {
        String json = JSON.toJSONString(object, serializeConfig);
        return json;
    }
}
