/*
 * Adapts a FragmentActivity to VideoDelegate by treating full screen as landscape orientation.
 * setFullScreen requests an orientation on the activity held by appDelegate, and isFullScreen
 * reads the orientation back from the current resource configuration. Each method wraps its access
 * in try/catch, so on failure it does nothing or returns null or false.
 */
package com.nd.android.sdp.social.gallery.video.delegete;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.ele.android.video.VideoDelegate;

/**
 * @desc 视图代理类
 */
public class ViewDelegate extends VideoDelegate<FragmentActivity> {

    public ViewDelegate(FragmentActivity activity) {
        super(activity);
    }

    /**
     * true requests landscape and false requests portrait; any exception is swallowed, so a failed
     * call leaves the orientation as it was.
     */
    @Override
    public void setFullScreen(boolean isFullScreen) {
        try {
            if (isFullScreen) {
                appDelegate.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                appDelegate.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ex) {
            //ignore
        }
    }

    /**
     * Callers get null instead of an exception when the activity or its manager cannot be reached.
     */
    @Override
    public FragmentManager getFragmentManager() {
        try {
            return appDelegate.get().getSupportFragmentManager();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public Context getContext() {
        try {
            return appDelegate.get();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Reads the live configuration rather than the last request, so it can disagree with
     * setFullScreen until the orientation has actually changed.
     */
    @Override
    public boolean isFullScreen() {
        try {
            return appDelegate.get().getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_LANDSCAPE;
        } catch (Exception ex) {
            //ignore
            return false;
        }
    }
}
