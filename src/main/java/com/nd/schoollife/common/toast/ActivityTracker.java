package com.nd.schoollife.common.toast;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Tells whether a screen is the one in front (the shell tracks the resumed Activity), so that a request that
 * ends late shows its result only on the screen that asked; holds the image options the forum's pictures use.
 */
public final class ActivityTracker {
    public static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    public static final DisplayImageOptions photoOptions = defaultOptions;

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public boolean isCurrentActivity(String simpleName) {
        Context current = AppFactory.instance().getCurrentActivityContext();
        return current != null && current.getClass().getSimpleName().equals(simpleName);
    }
}
