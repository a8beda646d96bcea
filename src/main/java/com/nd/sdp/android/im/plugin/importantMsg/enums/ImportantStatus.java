/*
 * Two confirmation states for an important message, each pairing an int code with a string equal
 * to its constant name. CONFIRMED is 0 and UN_CONFIRMED is 1, and getType maps a code back to its
 * state.
 */
package com.nd.sdp.android.im.plugin.importantMsg.enums;

/**
 * 重要性状态枚举类
 */
public enum ImportantStatus {

    /** 已确认 */
    CONFIRMED(0, "CONFIRMED"),

    /** 未确认 */
    UN_CONFIRMED(1, "UN_CONFIRMED"),;

    private int mValue;
    private String mStringValue;

    private ImportantStatus(int value, String stringValue) {
        mValue = value;
        mStringValue = stringValue;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 根据int值返回类型，如果不存在相应类型，返回UN_CONFIRMED
     */
    public static ImportantStatus getType(int value) {
        // Linear scan in declaration order, so getType(0) returns CONFIRMED on the first pass and
        // getType(1) returns UN_CONFIRMED on the second.
        for (ImportantStatus ic : ImportantStatus.values()) {
            if (ic.getValue() == value) {
                return ic;
            }
        }
        return UN_CONFIRMED;
    }

    public String getStringValue() {
        return mStringValue;
    }
}
