/*
 * A RelativeLayout that reports soft-keyboard show and hide to a listener. It compares the
 * window's visible frame with the display height read at construction. Only size changes that keep
 * the width and have non-zero old and new heights are reported, and each report is followed by a
 * re-measure.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class CustomRelativeLayoutView extends RelativeLayout {

    public interface OnSizeChangedListener {

        void onSizeChange(boolean isKeyboardShown, int heightDiff);

    }

    private boolean sizeChanged = false;
    private OnSizeChangedListener listener;
    private int width;
    private int height;
    public int screenHeight;
    private int heightDiff;

    public CustomRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRelativeLayoutView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Outside the layout editor the context must be an Activity; in edit mode screenHeight
        // stays 0.
        if (!isInEditMode()) {
            WindowManager wm = ((Activity) context).getWindowManager();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw measure specs are kept, not sizes, so onSizeChanged can re-measure from them.
        this.width = widthMeasureSpec;
        this.height = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect r = new Rect();
        this.getWindowVisibleDisplayFrame(r);
        heightDiff = screenHeight - (r.bottom - r.top);
        if (listener != null && w == oldw && h != 0 && oldh != 0) {
            // Example: display 1920, visible frame 1100, difference 820, which is more than 1920 /
            // 4 = 480, so it is reported as the keyboard being shown.
            if (heightDiff <= screenHeight / 4) {
                sizeChanged = false;
            } else {
                sizeChanged = true;
            }
            listener.onSizeChange(sizeChanged, heightDiff);
            this.measure(width - w + this.getWidth(), height - h + this.getHeight());
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }
}
