/*
 * Orders entries by a pinyin key: for a name that starts with a CJK ideograph, the key is the
 * toneless pinyin of that first character only, otherwise the whole name, compared
 * case-insensitively. Equal keys fall back to update time. Descending order is made by swapping
 * the arguments, so it also reverses where null or empty names go and how the tie-break runs.
 */
package com.nd.android.sdp.netdisk.comparator;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拼音排序
 */
public class PinyinNameComparator implements Comparator<NetDiskDentry> {

    private boolean ascending; // ascending or descending
    /**
     * Maps a single leading character to its pinyin and gains one entry per distinct leading
     * ideograph. It lives for the life of this comparator and is a plain HashMap, so one instance
     * should not be shared across threads.
     */
    private HashMap<String, String> pinyinCache;

    public PinyinNameComparator(boolean ascending) {
        this.ascending = ascending;
        this.pinyinCache = new HashMap<>();
    }


    private boolean startsWithChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only the first UTF-16 unit is tested, so a name led by a character outside the Basic
        // Multilingual Plane never counts as Chinese.
        return str.length() > 0 && containsChinese(str.substring(0, 1));
    }


    private String toPinyin(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = str;
        // Only the first character is converted and the rest is dropped. "报告2" and "包裹" both
        // become "bao" and tie, so update time decides. "Apple" stays whole and, compared ignoring
        // case, sorts before "bao".
        if (startsWithChinese(str)) {
            String temp = str.substring(0, 1);
            if (pinyinCache.containsKey(temp)) {
                result = pinyinCache.get(temp);
            } else {
                String pinyin = PinyinHelper.convertToPinyinString(temp, "", PinyinFormat.WITHOUT_TONE);
                pinyinCache.put(temp, pinyin);
                result = pinyin;
            }
        }
        return result;
    }

    /**
     * 判断是否包含中文字符
     */
    public static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }
        text = text.trim();
        // The class covers U+4E00 to U+9FBF, and the pattern is compiled again on every call. The
        // text is trimmed first, so a single whitespace character yields false.
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    @Override
    public int compare(NetDiskDentry obj1, NetDiskDentry obj2) {

        // Swapping here means descending order puts null or empty names last and newer entries
        // first among equal keys.
        if (!ascending) {
            NetDiskDentry temp = obj1;
            obj1 = obj2;
            obj2 = temp;
        }

        // A null or empty name sorts before any other; two such names tie.
        if (obj1 == null || TextUtils.isEmpty(obj1.getName())) {
            return (obj2 == null || TextUtils.isEmpty(obj2.getName())) ? 0 : -1;
        }
        if (obj2 == null || TextUtils.isEmpty(obj2.getName())) {
            return 1;
        }
        String n1 = obj1.getName();
        String n2 = obj2.getName();
        int res = toPinyin(n1).compareToIgnoreCase(toPinyin(n2));
        if (res == 0) {
            // Names with equal keys are ordered by update time, older first when ascending.
            res = obj1.getUpdateTime().compareTo(obj2.getUpdateTime());
        }
        return res;
    }

}
