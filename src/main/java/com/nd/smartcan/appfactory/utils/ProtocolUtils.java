package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers for page addresses and the resources they name.
 */
public final class ProtocolUtils {
    private ProtocolUtils() {
    }

    public static String UriDecode(String value) {
        return value == null ? null : Uri.decode(value);
    }

    public static String UriEncode(String value) {
        return value == null ? null : Uri.encode(value);
    }

    /** The drawable named by an image file name such as "tab_home.png", or 0 if the app has none. */
    public static int getDrawableId(Context context, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        name = (dot < 0 ? name : name.substring(0, dot)).toLowerCase();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The answer of a web-page call that failed: {"result": result, "message": message}. */
    public static String getErrorMessage(boolean result, String message) {
        return getSuccessMessage(result, "message", message);
    }

    /** The answer of a web-page call: {"result": result, key: value}. */
    public static String getSuccessMessage(boolean result, String key, String value) {
        try {
            return new JSONObject().put("result", result).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The query parameters of a URL, decoded: "a/b?x=1&y=2" gives {x=1, y=2}. */
    public static Map<String, String> parseParam(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int query = url == null ? -1 : url.indexOf('?');
        if (query < 0) {
            return params;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            }
        }
        return params;
    }

    /**
     * The value percent-encoded for a query, as UTF-8.
     */
    public static String URLEncoder(String value) {
        return UriEncode(value);
    }

    public static String URLDecoder(String value) {
        return UriDecode(value);
    }

    /**
     * The environment of a key of G_app_app's "env": 1 development, 2 test, 3 pre-release, 8 release; null for
     * any other key.
     */
    public static ProtocolConstant.ENV_TYPE getEnvByKey(int key) {
        switch (key) {
            case 1:
                return ProtocolConstant.ENV_TYPE.DEV;
            case 2:
                return ProtocolConstant.ENV_TYPE.TEST;
            case 3:
                return ProtocolConstant.ENV_TYPE.PRE_FORMAL;
            case 8:
                return ProtocolConstant.ENV_TYPE.FORMAL;
            default:
                return null;
        }
    }
}
