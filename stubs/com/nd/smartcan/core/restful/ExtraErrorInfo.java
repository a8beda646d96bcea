// Stand-in for the maker's REST SDK error body (com.nd.smartcan.core): code, message and the other fields of a server's JSON error answer.
package com.nd.smartcan.core.restful;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExtraErrorInfo {
    private final String mCode;
    private final String mMessage;
    private final String mRequestId;
    private final String mHostId;
    private final String mServerTime;
    private final Map<String, Object> mExInfo;
    private String mJson;

    public ExtraErrorInfo(String code, String message, String requestId, String hostId, String serverTime,
                          Map<String, Object> exInfo) {
        mCode = code;
        mMessage = message;
        mRequestId = requestId;
        mHostId = hostId;
        mServerTime = serverTime;
        mExInfo = exInfo == null ? new HashMap<String, Object>() : exInfo;
    }

    /** The error of a JSON body {"code":..,"message":..,"request_id":..,"host_id":..,"server_time":..,...}; null when the body is not such an object. */
    public static ExtraErrorInfo parse(String body) {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (!json.has("code") && !json.has("message")) {
                return null;
            }
            Map<String, Object> exInfo = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                exInfo.put(key, json.get(key));
            }
            ExtraErrorInfo info = new ExtraErrorInfo(json.optString("code", null), json.optString("message", null),
                    json.optString("request_id", null), json.optString("host_id", null),
                    json.optString("server_time", null), exInfo);
            info.mJson = body;
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getHostId() {
        return mHostId;
    }

    public String getServerTime() {
        return mServerTime;
    }

    /** A field of the error body beyond code and message, such as "detail". */
    public Object getExInfo(String key) {
        return mExInfo.get(key);
    }

    public String getJson() {
        return mJson;
    }

    public void setJson(String json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson != null ? mJson : mCode + ": " + mMessage;
    }
}
