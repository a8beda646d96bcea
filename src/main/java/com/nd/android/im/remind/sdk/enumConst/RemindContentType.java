package com.nd.android.im.remind.sdk.enumConst;

/**
 * 提醒内容类型; getValue() is the "type" of a content on the wire (BaseAlarmContent's names).
 */
public enum RemindContentType {
    TEXT("text"),
    IMAGE("image"),
    AUDIO("audio"),
    VIDEO("video"),
    FILE("file");

    private final String mValue;

    RemindContentType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
