/*
 * Builds a guide overlay. Tips are first queued with addHighLight; show then reads each target's
 * visible rectangle on screen and asks the tip's position callback for margins. It inflates each
 * tip layout into a full-screen, clickable, tinted frame and adds that frame to the window's decor
 * view. The layer is built only once: show does nothing while it exists, and remove detaches it so
 * that show can build it again.
 */
package com.nd.module_cloudalbum.ui.widget.HighLight;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.module_cloudalbum.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：在页面上盖一层半透明蒙层，按目标控件的位置摆放提示布局
 */
public class HighLight {

    /** 按目标控件的位置（距右、距底、区域）给出提示布局的外边距 */
    public interface OnPosCallback {
        /**
         * rightMargin and bottomMargin are the target's distances from the decor view's right and
         * bottom edges, and rectF is the target's on-screen rectangle. The callback writes the
         * tip's margins into marginInfo.
         */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** 点击提示布局 */
    public interface OnClickCallback {
        void onClick();
    }

    /**
     * Margins filled in by a position callback; a non-zero right or bottom margin also moves the
     * tip's gravity to that side.
     */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Tip {
        View target;
        int layoutId;
        OnPosCallback posCallback;
        OnClickCallback clickCallback;
    }

    private final Activity mActivity;
    private final List<Tip> mTips = new ArrayList<>();
    /**
     * Non-null only while the overlay is attached; show checks it so a second layer is never
     * added.
     */
    private FrameLayout mLayer;

    public HighLight(Activity activity) {
        mActivity = activity;
    }

    public HighLight addHighLight(View target, int layoutId, OnPosCallback posCallback, OnClickCallback clickCallback) {
        Tip tip = new Tip();
        tip.target = target;
        tip.layoutId = layoutId;
        tip.posCallback = posCallback;
        tip.clickCallback = clickCallback;
        mTips.add(tip);
        return this;
    }

    public void show() {
        if (mLayer != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mLayer = new FrameLayout(mActivity);
        mLayer.setBackgroundColor(mActivity.getResources().getColor(R.color.cloudalbum_guide_mask));
        // A clickable layer takes all touches, so the page beneath cannot be used while the guide
        // is shown.
        mLayer.setClickable(true);
        Rect parent = new Rect();
        decor.getGlobalVisibleRect(parent);
        for (final Tip tip : mTips) {
            Rect target = new Rect();
            tip.target.getGlobalVisibleRect(target);
            MarginInfo marginInfo = new MarginInfo();
            if (tip.posCallback != null) {
                // For example, if the decor rectangle's right edge is 1080 and the target's right
                // edge is 1000, the callback receives rightMargin 80.
                tip.posCallback.getPos(parent.right - target.right, parent.bottom - target.bottom, new RectF(target), marginInfo);
            }
            View view = LayoutInflater.from(mActivity).inflate(tip.layoutId, mLayer, false);
            // Gravity follows the margins. A rightMargin of 80 pins the tip 80 px from the right
            // edge, while zero right and bottom margins anchor it top-left using leftMargin and
            // topMargin. A callback that leaves every margin at zero, or no callback at all, puts
            // the tip in the top-left corner.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                            | (marginInfo.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP));
            params.setMargins((int) marginInfo.leftMargin, (int) marginInfo.topMargin, (int) marginInfo.rightMargin,
                    (int) marginInfo.bottomMargin);
            if (tip.clickCallback != null) {
                view.setOnClickListener(v -> tip.clickCallback.onClick());
            }
            // Tips are added in queue order, so where they overlap, later tips draw above earlier
            // ones.
            mLayer.addView(view, params);
        }
        decor.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mLayer != null;
    }

    /**
     * When nothing is shown, this only leaves the layer null.
     */
    public void remove() {
        if (mLayer != null && mLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
        mLayer = null;
    }
}
