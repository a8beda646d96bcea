/*
 * Gesture seek overlay that can be switched off. While enable is false, every gesture callback
 * returns early without reaching GestureSeekPlugin, and the callbacks that return a value report
 * false. ExamVideoCtrlBarPlugin.checkController toggles it through setEnable according to the seek
 * permissions.
 */
package com.nd.hy.android.ele.exam.media.view.plugin;

import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.overlay.seek.GestureSeekPlugin;

public class ExamGestureSeekPlugin extends GestureSeekPlugin {
    /**
     * Starts true, so gestures work until setEnable(false) is called.
     */
    boolean enable = true;

    public ExamGestureSeekPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    public void setEnable(boolean isEnable) {
        this.enable = isEnable;
    }

    @Override
    public void onGestureStart(MotionEvent e) {
        // The flag is read on each callback, so switching it during a gesture drops the remaining
        // callbacks, including onGestureEnd.
        if (!enable) {
            return;
        }
        super.onGestureStart(e);
    }

    @Override
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!enable) {
            return false;
        }
        return super.onGestureProgress(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onGestureSingleTab(MotionEvent e) {
        if (!enable) {
            return false;
        }
        return super.onGestureSingleTab(e);
    }

    @Override
    public void onGestureEnd(MotionEvent e) {
        if (!enable) {
            return;
        }
        super.onGestureEnd(e);
    }
}
