/*
 * Input filter for an @-mention edit box that turns pasted mention text into image spans. When the
 * clipboard holds text and the incoming text differs from it, the input passes through untouched.
 * Otherwise every match of the mention pattern is covered with an AtImageSpan drawn at the
 * configured text size. delAtFromString lets a caller find a whole mention ending at the cursor,
 * so it can be removed as one unit.
 */
package com.nd.schoollife.ui.common.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.nd.schoollife.ui.common.media.TextFormatUtils;

import java.util.regex.Matcher;

import utils.wbAtUtils.AtImageSpan;
import utils.wbAtUtils.WbAtView;
import utils.wbAtUtils.WbRegexUtils;

/**
 * Desc: 评论ATEditText输入过滤，将粘贴的@内容转换为图片span
 */
public class CustomCommentFilter implements InputFilter {
    private Context mContext;
    private ClipboardManager mClipboardManager;
    private int mMaxLength = 0;
    private int mSelection;
    private boolean mHasDone = false;
    private float mTextSize = 30f;

    public CustomCommentFilter(Context context, float textSize) {
        mContext = context;
        mTextSize = textSize;
        mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Pasted text is recognised by being equal to the current clipboard text; typed characters
        // fail this test and keep their normal handling. With an empty clipboard, every input goes
        // through the span conversion.
        if (mClipboardManager.getText() != null) {
            String text = mClipboardManager.getText().toString();
            if (!source.toString().equals(text)) {
                return source;
            }
        }
        SpannableString spannableString = new SpannableString(source);
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(source);
        while (m.find()) {
            String atContent = source.subSequence(m.start(), m.end()).toString();
            String atName = WbAtView.getOnlyAtContent(atContent);
            // The span keeps the full matched text while showing a bitmap of the name only, so the
            // underlying characters stay in the edit box.
            AtImageSpan imageSpan = new AtImageSpan(TextFormatUtils.textToBitmapDrawable(mContext, (int) mTextSize, atName), atContent, 0);
            spannableString.setSpan(imageSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setMaxLength(int mMaxLength) {
        this.mMaxLength = mMaxLength;
    }

    /**
     * Returns the start of the last mention before the cursor when that mention ends exactly at
     * the cursor, else -1. For a mention spanning 3 to 8, a cursor at 8 returns 3 and a cursor at
     * 9 returns -1. selectionStart must lie between 0 and the string length, or substring throws.
     */
    public int delAtFromString(String str, int selectionStart) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        int end = 0;
        int start = 0;
        String strLeft = str.substring(0, selectionStart);
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(strLeft);
        // The loop leaves start and end at the last match, which is the one closest to the cursor.
        while (m.find()) {
            start = m.start();
            end = m.end();
        }
        if (end != 0 && end == selectionStart) {
            return start;
        }
        return -1;
    }

    public int getSelection() {
        return mSelection;
    }

    public void setHasDone(boolean hasDone) {
        this.mHasDone = hasDone;
    }

    public boolean getHasDone() {
        return mHasDone;
    }
}
