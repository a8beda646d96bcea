// Stand-in for the maker's censor SDK: colours ranges of a text.
package com.nd.android.censorsdk.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * The text with each range {start, end} (end exclusive) in the colour of the resource colorId.
     */
    public static CharSequence handlerTextWithColor(CharSequence text, List<int[]> ranges, int colorId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = AppFactory.instance().getApplicationContext().getResources().getColor(colorId);
        for (int[] range : ranges) {
            int end = Math.min(range[1], builder.length());
            if (range[0] >= 0 && range[0] < end) {
                builder.setSpan(new ForegroundColorSpan(color), range[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
