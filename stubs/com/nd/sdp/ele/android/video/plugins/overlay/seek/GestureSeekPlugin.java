// Stand-in for the maker's video player SDK: an overlay where a horizontal drag seeks (a full width is a minute).
package com.nd.sdp.ele.android.video.plugins.overlay.seek;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class GestureSeekPlugin extends VideoPlugin {
    private static final long FULL_WIDTH_MILLIS = 60000;

    private long mStartTime;
    private long mTargetTime;

    public GestureSeekPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getView() == null) {
            return;
        }
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                onGestureStart(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onGestureProgress(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onGestureSingleTab(e);
            }
        });
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = detector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onGestureEnd(event);
                }
                return handled;
            }
        });
    }

    public void onGestureStart(MotionEvent e) {
        mStartTime = getVideoPlayer().getPosition();
        mTargetTime = mStartTime;
    }

    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int width = Math.max(1, getView().getWidth());
        long moved = (long) ((e2.getX() - e1.getX()) * FULL_WIDTH_MILLIS / width);
        mTargetTime = Math.max(0, Math.min(getVideoPlayer().getDuration(), mStartTime + moved));
        return true;
    }

    public boolean onGestureSingleTab(MotionEvent e) {
        return false;
    }

    public void onGestureEnd(MotionEvent e) {
        if (mTargetTime != mStartTime) {
            getVideoPlayer().seekTo(mTargetTime);
        }
    }
}
