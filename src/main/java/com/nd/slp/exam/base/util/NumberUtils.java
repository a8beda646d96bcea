package com.nd.slp.exam.base.util;

/**
 * Numbers written in Chinese numerals, as grades are named.
 */
public class NumberUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 0 to 99 in Chinese numerals: 3 gives 三, 12 gives 十二, 20 gives 二十.
     */
    public static String number2Chinese(int number) {
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (units == 0 ? "" : DIGITS[units]);
    }
}
