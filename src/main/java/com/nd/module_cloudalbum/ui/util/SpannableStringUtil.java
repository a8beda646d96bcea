/*
 * Formats a string resource around an integer and rescales only the digits of that integer in the
 * result with a RelativeSizeSpan, leaving the rest of the text at normal size.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

/**
 * 字号缩放工具类
 */
public class SpannableStringUtil {

    private SpannableStringUtil() {
    }

    /**
     * 获取指定格式的字符串，并对指定的内容缩放
     *
     * @param context  Context
     * @param strResId 字符串id
     * @param formats  格式
     * @param relative 缩放比例
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder getStringWithScale(Context context,
                                                            int strResId, int formats, float relative) {
        // %d在各配置下均有效，%,d会在中文下加分隔符
        String target = String.format(context.getResources().getConfiguration().locale, "%d", formats);
        String text = context.getString(strResId, formats);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // indexOf takes the first match, so the span lands on the earliest run of those digits
        // anywhere in the text. For example, formats 12 with a text of "你有12个未读消息" gives target
        // "12", startIdx 2 and endIdx 4.
        int startIdx = text.indexOf(target);  //  部分语言数字在中间，如"你有%d个未读消息"
        int endIdx = startIdx + target.length();
        // startIdx is -1 when the resource renders the number differently from target, so no span
        // is set and the plain text is returned.
        if (startIdx >= 0 && endIdx <= text.length()) {
            // 设置字号
            ssb.setSpan(new RelativeSizeSpan(relative),
                    startIdx,
                    endIdx,
                    SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }
}
