/*
 * Draws a TextView whose overflowing text is cut at the last allowed line and ends with a custom
 * suffix built by setEndMime. onDraw checks the layout against maxLines (1 when unset) and
 * estimates how many characters to drop so the suffix fits. It then replaces the shown text
 * through super.setText and keeps the full text in mOriText, so getText still returns the
 * original. setEndMime must be called before overflowing text is drawn, because the suffix is
 * measured in onDraw.
 */
package com.nd.module_collections.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.module_collections.ui.utils.CommonUtils;

import java.math.BigDecimal;

/**
 * 功能：可以自定义末尾字符串的TextView
 * 扩展 最后一行末尾为自定义字符串
 */
@SuppressLint("AppCompatCustomView")
public class MimeEllipsizeTextView extends TextView {
    /**
     * Suffix appended after truncation; it stays null until setEndMime is called.
     */
    private String ELLIPSE_END;
    /**
     * Full text saved before truncation; setText clears it so new text is measured fresh.
     */
    private CharSequence mOriText;
    private int mELLIPSEWidth;
    private boolean mSingleLine;
    /**
     * Stays 0 until setMaxLines is called; onDraw then treats it as one line.
     */
    private int mMaxLines;

    public MimeEllipsizeTextView(Context context) {
        super(context);
    }

    public MimeEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MimeEllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ignores platform ellipsizing; truncation happens only in onDraw.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {

    }

    public void setEndMime(String MIME) {
        // For example, setEndMime("pdf") gives the suffix "... .pdf".
        ELLIPSE_END = "... ." + MIME;
    }


    @Override
    public void setSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
        super.setSingleLine(singleLine);
    }


    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
    }

    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
    }


    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public CharSequence getText() {
        if (mOriText != null) {
            return mOriText;
        } else {
            return super.getText();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mOriText = null;
        super.setText(text, type);
    }

    protected void onDraw(Canvas canvas) {
        Layout layout = super.getLayout();
        int linesInputParser = mMaxLines > 0 ? mMaxLines : 1;
        if (layout.getLineCount() > linesInputParser) {
            mELLIPSEWidth = (int) getPaint().measureText(ELLIPSE_END);
            mOriText = super.getText();
            int linesview = layout.getWidth();
            int linesinput = (int) layout.getLineWidth(linesInputParser - 1);
            int tmpEnd = layout.getLineEnd(linesInputParser - 1);

            // When the last line plus the suffix is wider than the layout, each character is
            // estimated as one text size wide. With an overflow of 40 and a text size of 20, two
            // characters are removed, and any remainder adds one more.
            if ((linesinput + mELLIPSEWidth) > linesview) {
                int diff = linesinput + mELLIPSEWidth - linesview;
                int countDiff = CommonUtils.divide(BigDecimal.valueOf(diff), BigDecimal.valueOf(getTextSize())).intValue();
                BigDecimal remainder = BigDecimal.valueOf(diff % getTextSize()).subtract(BigDecimal.valueOf(0.0));
                if (remainder.floatValue() > 0.000001f) {
                    countDiff++;
                    // Rough character capacity per line. With a width of 320, a text size of 20
                    // and 2 lines, it is 8, so a cut point of 30 doubles the removal count.
                    int maxWidth = CommonUtils.divide(BigDecimal.valueOf(linesview), BigDecimal.valueOf(getTextSize()).multiply(BigDecimal.valueOf(linesInputParser))).intValue();

                    if (tmpEnd > maxWidth) {
                        countDiff *= 2;
                    }
                }
                tmpEnd -= countDiff;
            }
            // Rewrites the text only when the cut point falls strictly inside the original text.
            if (tmpEnd > 0 && tmpEnd < mOriText.length()) {
                final String str = mOriText.subSequence(0, tmpEnd) + ELLIPSE_END;
                final CharSequence ori = mOriText;
                // super.setText reaches the overridden setText(CharSequence, BufferType), which
                // clears mOriText, so the original is restored right after.
                super.setText(str);
                mOriText = ori;
            }
        }
        super.onDraw(canvas);
    }


}
