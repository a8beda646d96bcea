/*
 * Input filter that turns raw @-mention text in an insert of ten or more characters into image
 * spans. Each match of the mention pattern is drawn as its short name in a TextView, turned into a
 * drawable and set over the match as an AtImageSpan. The existing spans of the inserted text are
 * carried into the returned copy. Returning null lets the insert through unchanged.
 */
package com.nd.sdp.android.commentui.utils.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.regex.Matcher;

import utils.ContentUtils;
import utils.wbAtUtils.AtImageSpan;
import utils.wbAtUtils.WbAtView;
import utils.wbAtUtils.WbRegexUtils;

/**
 * 将评论中的没有解析的@解析一下，长度小于10时中止过滤
 */

public class CustomCommentFilter implements InputFilter {
    private Context mContext;
    private static String TAG = CustomCommentFilter.class.getSimpleName();
    /**
     * Pixel text size for the drawn mention; the constructor always replaces this default.
     */
    private float mTextSize = 30; //设置字的大小

    public CustomCommentFilter(Context context, float textsize) {
        this.mContext = context;
        this.mTextSize = textsize;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        if (TextUtils.isEmpty(source)){
            return null;
        }
        // Inserts of fewer than ten characters, such as single typed keys, are never scanned for
        // mentions.
        if (source.toString().length() < 10) {
            return null;
        }
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(source);
        if (m.find() == true) {
            // 处理at
            SpannableString spanString = new SpannableString(source);
            if (source instanceof Spanned) {
                // 要先复制目标字符串中的原有Span
                TextUtils.copySpansFrom((Spanned) source, start, end,
                        null, spanString, 0);
            }
            do {
                // The full matched text is kept as the span's data, while only the short name is
                // drawn.
                String info = source.subSequence(m.start(), m.end()).toString();
                String shortName = WbAtView.getOnlyAtContent(info);
                TextView tvFriend = new TextView(mContext);
                tvFriend.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mTextSize);
                tvFriend.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                tvFriend.setText(shortName);
                // 用占位图片填充spanString内容
                Drawable drawable = ContentUtils.getImageSpanDrawble(mContext, tvFriend);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the mention outside
                // the span.
                spanString.setSpan(new AtImageSpan(drawable, info, 0), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } while (m.find() == true);
            // The spanned copy replaces the inserted text in the editor.
            return spanString;
        }
        return null;
    }
}
