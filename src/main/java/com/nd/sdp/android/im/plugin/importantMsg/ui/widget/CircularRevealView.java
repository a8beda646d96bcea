package com.nd.sdp.android.im.plugin.importantMsg.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * A dim layer over the chat that opens as a growing circle from a point.
 */
public class CircularRevealView extends View {
    public CircularRevealView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
    }

    public Animator getCircularRevealAnimation(float centerX, float centerY, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(this, (int) centerX, (int) centerY, startRadius, endRadius);
    }
}
