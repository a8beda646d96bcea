// Stand-in for the maker's plug-in frame: what a plug-in sees of its application.
package com.nd.hy.android.plugin.frame.core;

import android.content.Context;

import com.nd.hy.android.plugin.frame.PluginApplication;

public class PluginContext {
    private final PluginApplication<?> mApp;

    public PluginContext(PluginApplication<?> app) {
        mApp = app;
    }

    public PluginApplication<?> getApp() {
        return mApp;
    }

    public Context getContext() {
        return mApp.getActivity();
    }

    public PluginManager getPluginManager() {
        return mApp.getPluginManager();
    }

    public boolean isFullScreen() {
        return mApp.isFullScreen();
    }
}
