/*
 * The view's outline is set to an oval the size of its bounds, and drawing is clipped to it.
 */
package com.nd.sdp.android.ndvote.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a circle.
 */
public class CircleImageView extends AppCompatImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is read from the current width and height, so a square view gives a
                // circle and a wider one gives an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping, the outline would shape only the shadow, not the drawn image.
        setClipToOutline(true);
    }
}
