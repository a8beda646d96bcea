/*
 * Reads the theme's medium font size in pixels from the FontSize styleable. It falls back to 30 px
 * when the context is null, the attribute is absent or the lookup throws.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.content.Context;
import android.content.res.TypedArray;

import com.nd.sdp.android.common.res.R;
import com.nd.smartcan.commons.util.logger.Logger;

public class TextSizeUtil {

    public static int getCommentTextSize(Context context) {
        int textSize = 30;
        try {
            if (context != null) {
                TypedArray ta = context.obtainStyledAttributes(R.styleable.FontSize);
                textSize = ta.getDimensionPixelSize(R.styleable.FontSize_font_medium, 30);
                // The TypedArray must be recycled after reading so it can be reused.
                ta.recycle();
            }
        } catch (Exception e) {
            Logger.e("TextSizeUtil", e.getMessage());
        }
        return textSize;
    }
}
