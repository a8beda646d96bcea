/*
 * Caps inserted text at mMax characters and appends "..." when it cuts. For example, max 5 and
 * source "abcdefg" give "abcde...". Only the inserted source is measured, not the text already in
 * dest.
 */
package com.nd.sdp.uc.adapter.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入最大长度限制并以缩略号结尾
 */

public class LengthFilterWithEllipsis implements InputFilter {
    private int mMax;

    public LengthFilterWithEllipsis(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (source.length() > mMax) {
            CharSequence charSequence = source.subSequence(0, mMax);
            charSequence = charSequence + "...";
            return charSequence;
        }
        return source;
    }
}
