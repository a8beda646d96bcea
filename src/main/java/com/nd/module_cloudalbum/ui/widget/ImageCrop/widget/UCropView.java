/*
 * Stacks the crop image view under the overlay, both filling the frame. It links them so that any
 * aspect ratio set on the image view is passed on to the overlay. Callers configure both views
 * through the getters.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 裁剪区：底下是图片，上面盖裁剪框
 */
public class UCropView extends FrameLayout {
    private final GestureCropImageView mCropImageView;
    private final OverlayView mOverlayView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCropImageView = new GestureCropImageView(context);
        mOverlayView = new OverlayView(context);
        // Order matters here: the overlay is added second, so it draws on top of the image.
        addView(mCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropImageView.setCropBoundsChangeListener(mOverlayView::setTargetAspectRatio);
    }

    public GestureCropImageView getCropImageView() {
        return mCropImageView;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }
}
