// Stand-in for the maker's audio recorder (com.nd.android.social.audiorecorder): the circles that pulse round a
// playing recording, here a view that fades in and out while animated.
package com.nd.android.social.audiorecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class CirculateBackgroundView extends View {
    public CirculateBackgroundView(Context context) {
        super(context);
    }

    public CirculateBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.2f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void endAnimation() {
        clearAnimation();
    }
}
