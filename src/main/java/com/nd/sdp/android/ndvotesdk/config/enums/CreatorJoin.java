/*
 * Maps whether the vote's creator takes part to codes 0 and 1, and checks whether a raw Integer
 * matches one of them.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

/**
 * 创建者是否参与投票的枚举
 */
public enum CreatorJoin {
    /*发起者不参与投票*/
    NO(0),
    /*发起者参与投票*/
    JOIN(1);

    private Integer value;

    CreatorJoin(Integer value) {
        this.value = value;
    }

    /**
     * 是否是有效的整数值
     *
     * @param value 整数值
     * @return true:有效; false:无效
     */
    public static boolean isValidValue(Integer value) {
        // Rejecting null here stops the comparison below from unboxing a null Integer and
        // throwing.
        if (null == value) {
            return false;
        }
        for (CreatorJoin item : values()) {
            // The Integer argument is unboxed, so this compares numbers rather than references;
            // for example, 1 matches JOIN and 2 matches nothing.
            if (item.getValue() == value) {
                return true;
            }
        }
        return false;
    }

    public int getValue() {
        return value;
    }
}
