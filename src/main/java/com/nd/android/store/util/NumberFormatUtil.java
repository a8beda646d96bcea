/*
 * Converts doubles into fixed-precision strings with DecimalFormat over an exact BigDecimal. It
 * also counts content words through ContentUtils and checks strings that must be all digits with
 * regular expressions.
 */
package com.nd.android.store.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import utils.ContentUtils;

public class NumberFormatUtil {

    public static String formatOneDecimal(double num){
        DecimalFormat df = new DecimalFormat("0.0");
        String res = "0.0";
        try {
            // new BigDecimal(double) throws NumberFormatException for NaN or infinity; the empty
            // catch then leaves the "0.0" default. DecimalFormat rounds HALF_EVEN on the exact
            // binary value, so 2.25 gives "2.2".
            BigDecimal big = new BigDecimal(num);
            res = df.format(big);
        }catch (Exception e){

        }

        return res;
    }

	public static String formatTwoDecimal(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        String res = "0.00";
        try {
            // Same rules with two places; NaN or infinity return "0.00".
            BigDecimal big = new BigDecimal(num);
            res = df.format(big);
        }catch (Exception e){

        }

        return res;
    }

	public static String formatInteger(double num) {
        DecimalFormat df = new DecimalFormat("0");
        String res = "0";
        try {
            // Rounds half-even to a whole number, e.g. 2.5 gives "2" and 3.5 gives "4"; NaN or
            // infinity give "0".
            BigDecimal big = new BigDecimal(num);
            res = df.format(big);
        }catch (Exception e){

        }
        return res;
    }

    /**
     * 评论， 字数统计
     */
    public static float countWords(String moodDaContent) {
        // Returns only the first element of the count array, widened to float; false and 140 are
        // passed through unchanged.
        int[] count = ContentUtils.getWordCount(moodDaContent, false, 140);
        return count[0];
    }

    /**
     * 是否是11位手机号
     */
    public static boolean isPhoneNumber(String mPhone) {
        // Requires exactly 11 ASCII digits and nothing else; "+" or spaces fail.
        Pattern p = Pattern.compile("^\\d{11}$");
        return p.matcher(mPhone).matches();
    }

    /**
     * 是否是1-16位的数字
     * @return bool
     */
    public static boolean isDigitsUpTo16(String qqNumber) {
        // Accepts 1 to 16 ASCII digits, so an empty string fails.
        Pattern p = Pattern.compile("^\\d{1,16}$");
        return p.matcher(qqNumber).matches();
    }
}
