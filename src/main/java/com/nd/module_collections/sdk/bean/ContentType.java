/*
 * Enumerates the favorite content kinds, each with an integer code from 0 to 8 and a matching
 * uppercase string name, and converts between the code, the constant and the name. getType maps a
 * code and getTypeByString maps a name. isSupportedType checks a name against the list built in
 * the static block. When nothing matches, getType and getTypeByString return UNKNOWN instead of
 * throwing.
 */
package com.nd.module_collections.sdk.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public enum ContentType {
    UNKNOWN(0), TEXT(1), LINK(2), IMAGE(3), AUDIO(4), VIDEO(5), FILE(6), GPS(7), RICHTEXT(8);

    private int mValue;
    public static final String TEXT_TYPE = "TEXT";
    public static final String LINK_TYPE = "LINK";
    public static final String IMAGE_TYPE = "IMAGE";
    public static final String AUDIO_TYPE = "AUDIO";
    public static final String VIDEO_TYPE = "VIDEO";
    public static final String FILE_TYPE = "FILE";
    public static final String GPS_TYPE = "GPS";
    public static final String RICHTEXT_TYPE = "RICHTEXT";
    public static final String UNKNOWN_TYPE = "UNKNOWN";

    /**
     * Filled in code order from UNKNOWN (0) to RICHTEXT (8), and only isSupportedType reads it
     * here.
     */
    public static final ArrayList<String> sSupportedContentTypes;
    static {
        sSupportedContentTypes = new ArrayList<>();
        sSupportedContentTypes.add(UNKNOWN_TYPE);
        sSupportedContentTypes.add(TEXT_TYPE);
        sSupportedContentTypes.add(LINK_TYPE);
        sSupportedContentTypes.add(IMAGE_TYPE);
        sSupportedContentTypes.add(AUDIO_TYPE);
        sSupportedContentTypes.add(VIDEO_TYPE);
        sSupportedContentTypes.add(FILE_TYPE);
        sSupportedContentTypes.add(GPS_TYPE);
        sSupportedContentTypes.add(RICHTEXT_TYPE);
    }

    ContentType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans values() in a linear search; for example 4 returns AUDIO and 42 returns UNKNOWN.
     */
    public static ContentType getType(int value) {
        for (ContentType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * The match ignores case, so "image" and "Image" both give IMAGE. null or "" gives UNKNOWN.
     * The string "UNKNOWN" also ends at UNKNOWN, because no branch tests for it.
     */
    public static ContentType getTypeByString(String contentTypeString) {
        ContentType type = ContentType.UNKNOWN;
        if (!TextUtils.isEmpty(contentTypeString)) {
            if (contentTypeString.equalsIgnoreCase(TEXT_TYPE)) {
                type = TEXT;
            } else if (contentTypeString.equalsIgnoreCase(LINK_TYPE)) {
                type = LINK;
            } else if (contentTypeString.equalsIgnoreCase(IMAGE_TYPE)) {
                type = IMAGE;
            } else if (contentTypeString.equalsIgnoreCase(AUDIO_TYPE)) {
                type = AUDIO;
            } else if (contentTypeString.equalsIgnoreCase(VIDEO_TYPE)) {
                type = VIDEO;
            } else if (contentTypeString.equalsIgnoreCase(FILE_TYPE)) {
                type = FILE;
            } else if (contentTypeString.equalsIgnoreCase(GPS_TYPE)) {
                type = GPS;
            } else if (contentTypeString.equalsIgnoreCase(RICHTEXT_TYPE)) {
                type = RICHTEXT;
            }
        }
        return type;
    }

    /**
     * Unlike getTypeByString, this check is case-sensitive: "TEXT" is supported but "text" is not,
     * and null returns false before contains is called.
     */
    public static boolean isSupportedType(String type) {
        return null != type && sSupportedContentTypes.contains(type);
    }
}
