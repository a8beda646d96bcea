/*
 * The view's outline is a rectangle of its full size with rounded corners, and the drawing is
 * clipped to that outline.
 */
package com.nd.sdp.android.ndvote.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with round corners.
 */
public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp corner radius in pixels, worked out once at construction: density 2 gives 8
        // pixels, density 3 gives 12.
        final float radius = 4 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline follows the view's current size, so corners stay the same radius
                // whatever the view's dimensions.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
