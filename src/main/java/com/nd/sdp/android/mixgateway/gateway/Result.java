/*
 * Turns the gateway's combined response text into a list of (key, ResponseX) pairs, one per
 * top-level key. It first tries to read the whole text as an ErrorX, and success means the server
 * answered with an error, which is thrown with the retry flag set. Otherwise each top-level value
 * is parsed as a ResponseX with its body copied in as text, and any JSON failure becomes a 422
 * conversion error carrying the raw response.
 */
package com.nd.sdp.android.mixgateway.gateway;

import android.util.Log;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.exeception.ExceptionsUtils;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.utils.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合结果集合
 */
public class Result {

    List<Pair<String, ResponseX>> responses = new ArrayList<>();

    public List<Pair<String, ResponseX>> getResponses() {
        return responses;
    }

    public static Result loadFromString(String response) throws GatewayException {
        try {
            ErrorX errorX = ObjectMapperUtils.getStrictMapperInstance().readValue(response, ErrorX.class);
            if (errorX != null) {// 返回 500
                // Thrown as a GatewayException, which the IOException catch below does not
                // intercept.
                throw ExceptionsUtils.gatewayServerError(errorX);
            }
        } catch (IOException e) {// mix 返回不带 errinfo， 返回成功
            Log.d("MixGateway", "request success");
        }

        Result result = new Result();
        try {
            // 将json包装对象生成java集合对象
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                // 获取key值
                String key = keys.next();
                // json转对象
                ResponseX resp = ObjectMapperUtils.getMapperInstance().readValue(jsonObject.getString(key), ResponseX.class);
                // isNull is true for a missing or JSON null body. An object body is read back by
                // getString as its JSON text.
                if (!jsonObject.getJSONObject(key).isNull("body")) {
                    // 只有body不为null的时候才添加body属性
                    resp.setBody(jsonObject.getJSONObject(key).getString("body"));
                }
                result.responses.add(new Pair<>(key, resp));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            throw ExceptionsUtils.gatewayServerError(response);// json 解析异常
        }
        return result;
    }
}
