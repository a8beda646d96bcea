package com.nd.ele.android.hightech.problem.util;

import java.math.BigDecimal;

/**
 * Numbers as the exam pages show them.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The value rounded half up to at most the given number of decimals, without trailing zeros. */
    public static String format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
