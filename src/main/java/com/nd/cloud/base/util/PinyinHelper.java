/*
 * Turns Chinese characters into lowercase pinyin without tone marks, writing ü as v, through the
 * pinyin4j library. Both methods print the stack trace and return null if pinyin4j rejects the
 * format.
 */
package com.nd.cloud.base.util;

import android.content.Context;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {
    public static final String TAG = PinyinHelper.class.getSimpleName();
    /**
     * Returns only the first reading, so a character with several readings yields just one; a
     * character for which pinyin4j has no reading gives null.
     */
    public static String toPinyin(Context context,char c){
        // 设置转换格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        try {
            String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c,format);
            if (null != pinyin && pinyin.length>0) {
                return pinyin[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Passes a single space to pinyin4j as the separator between the readings of the characters in
     * search.
     */
    public static String toPinyin(Context context,String search){
        // 设置转换格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        String pinyin = null;
        try {
            pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinString(search,format," ");
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pinyin;
    }
}
