/*
 * Adds or multiplies doubles through BigDecimal values built from each number's shortest decimal
 * string, so results follow decimal arithmetic: add(0.1, 0.2) returns 0.3 rather than
 * 0.30000000000000004.
 */
package com.nd.android.store.util;

import com.nd.smartcan.commons.util.logger.Logger;

import java.math.BigDecimal;

public class PreciseMath {
    /**
     * 提供（相对）精确的加法运算，得到两个数之和
     *
     * @return 两个参数的和
     */
    public static double add(double value1, double value2) {
        BigDecimal b1, b2;
        try {
            b1 = new BigDecimal(Double.toString(value1));
            b2 = new BigDecimal(Double.toString(value2));
        } catch (NumberFormatException e) {
            Logger.e(PreciseMath.class, e.getMessage());
            return value1 + value2;
        }
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。得到两个数乘积
     *
     * @return 两个参数的积
     */
    public static double multiply(double value1, int value2) {

        BigDecimal b1, b2;
        try {
            b1 = new BigDecimal(Double.toString(value1));
            // The int becomes a string such as "3.0", so multiply(1.1, 3) yields 3.3 instead of
            // 3.3000000000000003.
            b2 = new BigDecimal(Double.toString(value2));
        } catch (NumberFormatException e) {
            Logger.e(PreciseMath.class, e.getMessage());
            return value1 * value2;
        }
        return b1.multiply(b2).doubleValue();
    }
}
