/*
 * Four importance levels, each pairing an int code from 0 to 3 with a string equal to its constant
 * name. getType turns a stored int code back into a level.
 */
package com.nd.sdp.android.im.plugin.importantMsg.enums;

/**
 * 重要性级别枚举类
 */
public enum ImportantLevel {

    NORMAL(0, "NORMAL"),
    IMPORTANT(1, "IMPORTANT"),
    MORE_IMPORTANT(2, "MORE_IMPORTANT"),
    MOST_IMPORTANT(3, "MOST_IMPORTANT"),;

    private int mValue;
    private String mStringValue;

    ImportantLevel(int value, String stringValue) {
        mValue = value;
        mStringValue = stringValue;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 根据int值返回类型，如果不存在相应类型，返回NORMAL
     */
    public static ImportantLevel getType(int value) {
        // Linear scan in declaration order over a fresh values() copy, so getType(2) returns
        // MORE_IMPORTANT on the third pass.
        for (ImportantLevel ic : ImportantLevel.values()) {
            if (ic.getValue() == value) {
                return ic;
            }
        }
        return NORMAL;
    }

    public String getStringValue() {
        return mStringValue;
    }
}
