// Stands in for the maker's picture view (com.nd.android.pictureview): an ImageView that, once enabled, zooms with two
// fingers.
package com.nd.android.pictureview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PictureView extends ImageView {
    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on zooming. */
    public void enable() {
        setScaleType(ScaleType.MATRIX);
        mMatrix.set(getImageMatrix());
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector != null) {
            mScaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
