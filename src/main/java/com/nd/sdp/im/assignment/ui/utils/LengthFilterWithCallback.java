/*
 * Extends the platform length filter so a listener is told whenever an edit would push the text
 * past the limit. The truncation itself is still done by the superclass.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 重写LengthFilter，增加回调接口
 */
public class LengthFilterWithCallback extends InputFilter.LengthFilter {

    /**
     * Called on each filter pass whose resulting length would exceed the maximum.
     */
    public interface LengthBeyond {
        void onLengthBeyond();
    }

    private LengthBeyond mLengthBeyond;

    /**
     * Kept here because the maximum is needed for the overflow check in filter.
     */
    private final int mMax;

    public LengthFilterWithCallback(int max, LengthBeyond lengthBeyond) {
        super(max);
        mMax = max;
        mLengthBeyond = lengthBeyond;
    }

    /**
     * Works out the length the text would have after the edit and compares it with the maximum.
     * The callback only fires when a listener was supplied.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dlen = 0;
        int slen = 0;
        if (mLengthBeyond != null) {
            if (dest != null) {
                // The kept length is the current text minus the span being replaced, and the new
                // length is the inserted span. Example with a maximum of 10: 8 characters,
                // replacing 2 of them with 5, gives 6 + 5 = 11, so the listener is called.
                dlen = dest.length() - (dend - dstart);
            }
            if (source != null) {
                slen = end - start;
            }
            if (dlen + slen > mMax && mLengthBeyond != null) {
                mLengthBeyond.onLengthBeyond();
            }
        }
        // Trimming is always delegated to the superclass, so the listener only signals the
        // overflow and does not change the result.
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
