/*
 * RelativeLayout whose three constructors all inflate social_seek_bar into itself. On every touch
 * event it asks its parent not to intercept, so drags on the bar are not taken over by an
 * enclosing view that scrolls or swipes.
 */
package com.nd.android.sdp.social.gallery.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nd.android.sdp.social.gallery.R;

/**
 * @desc 视频控制条
 */
public class SocialSeekBar extends RelativeLayout {

    public SocialSeekBar(Context context) {
        super(context);
        init();
    }

    public SocialSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.social_seek_bar, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Repeated for every event rather than set once, because a ViewGroup clears this request
        // when a new gesture begins with ACTION_DOWN; it is made before super so it is in place
        // while the children handle the event.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
