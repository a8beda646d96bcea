/*
 * Base class for favorite operators. It holds the shared key names for favorite content fields and
 * static helpers that turn loosely typed values into strings, numbers and maps. The numeric
 * helpers catch NumberFormatException, log a warning under one tag and return a fallback instead.
 * parseMap accepts either a ready Map or a JSON string.
 */
package com.nd.module_collections.sdk.operator.abs;

import android.util.Log;

import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

/**
 * 收藏操作的基类，定义了一些字段的默认名称
 */
public abstract class AbstractFavoriteOperator {

    public static final String RESULT_TYPE = "content_type";
    public static final String RESULT_MESSAGE = "message";
    public static final String RESULT_CONTENT = "text";
    public static final String RESULT_RICH = "rich";
    public static final String RESULT_AUDIO = "audio";
    public static final String RESULT_VIDEO = "video";
    public static final String RESULT_IMAGE = "image";

    public static final String RESULT_FILE = "file";

    public static final String RESULT_IMG = "img";
    public static final String RESULT_SMILEY = "smiley";
    public static final String RESULT_LINK = "link";
    public static final String RESULT_LINK_WEB = "link_web";
    public static final String RESULT_SRC = "src";

    public static final String RESULT_SIZE = "size";
    public static final String RESULT_WIDTH = "width";
    public static final String RESULT_HEIGHT = "height";

    public static final String RESULT_NAME = "name";
    public static final String RESULT_FILENAME = "filename";

    public static final String RESULT_MESSAGE_CONTENT = "content";

    public static final String RESULT_FROM = "from";
    public static final String RESULT_SOURCE = "source";
    public static final String RESULT_COLLECTION_SELECTED = "selected_collection";

    public static final String RESULT_DURATION = "dura";
    public static final String RESULT_MIME = "mime";
    public static final String RESULT_MD5 = "md5";
    public static final String RESULT_DENTRYID = "dentryId";

    public static final String RESULT_LOCALFILE = "local_path";

    public static final String RESULT_SUMMARY = "summary";
    public static final String RESULT_TITLE = "title";

    private static final String TAG = "FavoriteOperator";

    /**
     * Returns null for null, the same object for a String, and String.valueOf otherwise; for
     * example, Integer 5 becomes "5".
     */
    protected static String parseString(Object object) {
        if (object == null) {
            return null;
        } else if (object instanceof String) {
            return (String) object;
        } else {
            return String.valueOf(object);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so both
     * return the supplied default. For example, parseInt("12", 0) is 12 and parseInt("1.5", 0) is
     * 0.
     */
    protected static int parseInt(String integer, int value) {
        try {
            return Integer.parseInt(integer);
        } catch (NumberFormatException e) {
            Log.w(TAG, "parseInt Exception", e);
            return value;
        }

    }

    /**
     * Same as the two-argument form with a fixed fallback of -1, so a real value of -1 cannot be
     * told apart from a failure.
     */
    protected static int parseInt(String integer) {
        try {
            return Integer.parseInt(integer);
        } catch (NumberFormatException e) {
            Log.w(TAG, "parseInt Exception", e);
            return -1;
        }
    }

    /**
     * Text such as "abc" returns def after a logged warning. Valid text such as "2.5" returns 2.5.
     */
    protected static double parseDouble(String num, double def) {
        try {
            return Double.parseDouble(num);
        } catch (NumberFormatException e) {
            Log.w(TAG, "parseDouble Exception", e);
            return def;
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for null and for bad text, so both return the
     * given fallback.
     */
    protected static long parseLong(String integer, long value) {
        try {
            return Long.parseLong(integer);
        } catch (NumberFormatException e) {
            Log.w(TAG, "parseLong Exception", e);
            return value;
        }
    }

    /**
     * Falls back to -1, so a parsed -1 and a failure look the same to callers.
     */
    protected static long parseLong(String integer) {
        try {
            return Long.parseLong(integer);
        } catch (NumberFormatException e) {
            Log.w(TAG, "parseLong Exception", e);
            return -1;
        }
    }

    /**
     * Anything that is neither a Map nor a String, including null, yields null. A String is
     * converted as JSON by ClientResourceUtils.
     */
    protected static Map parseMap(Object object) {
        if (object instanceof Map) {
            return (Map) object;
        } else if (object instanceof String) {
            return ClientResourceUtils.turnJsonStringToMap((String) object);
        }

        return null;
    }
}
