/*
 * Maps group scene subtypes to the codes 21, 22 and 23, and checks whether a raw Integer is one of
 * those codes.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

/**
 * 应用场景实体子类型定义
 */
public enum ScopeTypeSub {

    GROUP_SIGN_UP(21),           //群组报名

    GROUP_PK(22),                //群组PK

    GROUP_VOTE(23);              //群组调查

    private int type;

    ScopeTypeSub(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 是否是有效的整数值
     *
     * @param value 整数值
     * @return true:有效; false:无效
     */
    public static boolean isValidValue(Integer value) {
        // A null value returns false before the loop, so the unboxing comparison below never sees
        // null.
        if (null == value) {
            return false;
        }
        for (ScopeTypeSub item : values()) {
            // This is a numeric comparison after unboxing; for example, isValidValue(22) finds
            // GROUP_PK and returns true, while 24 runs through all three constants and returns
            // false.
            if (item.getType() == value) {
                return true;
            }
        }
        return false;
    }
}
