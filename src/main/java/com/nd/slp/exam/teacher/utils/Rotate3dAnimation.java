/*
 * Turns a view about its vertical axis. For each frame it builds a camera matrix from the
 * interpolated angle and depth, then shifts that matrix so the turn happens about the given
 * center. The values come from the constructor or reset. The camera is made in initialize, which
 * the framework calls before any frame is applied.
 */
package com.nd.slp.exam.teacher.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through the given center, from one angle to another,
 * moving it away by depthZ as it turns (or back again when reverse).
 */
public class Rotate3dAnimation extends Animation {
    private float mFromDegrees;
    private float mToDegrees;
    private float mCenterX;
    private float mCenterY;
    private float mDepthZ;
    private boolean mReverse;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        reset(fromDegrees, toDegrees, centerX, centerY, depthZ, reverse);
    }

    /**
     * Only stores the values; since applyTransformation reads the fields on every frame, a running
     * animation picks them up on its next frame.
     */
    public void reset(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    public float getToDegrees() {
        return mToDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle moves linearly: from 0 to 90 at interpolatedTime 0.5 gives 45.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // Depth goes from depthZ down to 0 normally, and from 0 up to depthZ when reversed; with
        // depthZ 300, the start is 300 or 0 and the halfway point is 150 either way.
        mCamera.translate(0.0f, 0.0f, mReverse ? mDepthZ * interpolatedTime : mDepthZ * (1.0f - interpolatedTime));
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the center to the origin before the matrix and back after it makes the turn
        // happen about (centerX, centerY) rather than the view's top left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
