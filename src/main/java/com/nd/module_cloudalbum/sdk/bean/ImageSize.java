/*
 * Names the two image variants, each with an int value and a key string, and looks one up either
 * by declaration position or by its key.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.text.TextUtils;

public enum ImageSize {
    SMALL(1, "small"),
    ORIGIN(2, "origin");

    private int mValue;

    private String mStringValue;

    ImageSize(int value, String type) {
        mValue = value;
        mStringValue = type;
    }

    /**
     * Matches on declaration position, not on mValue: 0 gives SMALL, 1 gives ORIGIN, and any other
     * number falls back to SMALL.
     */
    public static ImageSize getType(int i) {
        for (ImageSize type : ImageSize.values()) {
            if (type.ordinal() == i) {
                return type;
            }
        }
        return SMALL;
    }

    /**
     * Exact, case-sensitive match on the key string; null, empty or unknown text gives null.
     */
    public static ImageSize getTypeByString(String t) {
        if (TextUtils.isEmpty(t)) {
            return null;
        }

        for (ImageSize type : ImageSize.values()) {
            if (type.mStringValue.equals(t)) {
                return type;
            }
        }

        return null;
    }

    public String getTypeString() {
        return mStringValue;
    }

    public int getValue() {
        return mValue;
    }

}
