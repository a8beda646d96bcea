// Stand-in for the maker's IM module: the chat's picture view, drawn through a mask picture.
package com.nd.module_im.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaskShapImageView extends AppCompatImageView {
    private int mMaskResource;

    public MaskShapImageView(Context context) {
        super(context);
    }

    public MaskShapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The mask is kept; the stand-in draws the picture unmasked. */
    public void setMaskImageResource(int resId) {
        mMaskResource = resId;
        invalidate();
    }
}
