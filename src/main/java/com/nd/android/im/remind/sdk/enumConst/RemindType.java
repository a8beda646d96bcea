/*
 * Lists the ways a reminder can be delivered, each with a string value, and resolves a string back
 * to its constant through getType.
 */
package com.nd.android.im.remind.sdk.enumConst;

/**
 * 提醒类型，决定提醒的方式
 *
 */
public enum RemindType {
    MESSAGE("MESSAGE"),//短消息
    POPUP("POPUP"),//弹出
    CLOCK("CLOCK"),//闹钟
    VIBRATION("VIBRATION"),//振动
    BELL("BELL"),//铃声
    EMALI("EMALI"),//邮件
    SMS("SMS"),
    /**
     * PHONE is the one constant whose value, "VOICE", differs from its name, so getType("PHONE")
     * finds nothing.
     */
    PHONE("VOICE");//电话

    private String mValue = "";

    private RemindType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return this.mValue;
    }

    /**
     * Case-insensitive linear search over values(); for example "sms" gives SMS, while an unknown
     * string or null returns null.
     */
    public static RemindType getType(String value) {
        for (RemindType v : values()) {
            if (v.mValue.equalsIgnoreCase(value)) {
                return v;
            }
        }
        return null;
    }
}
