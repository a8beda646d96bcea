// Stand-in for the maker's plug-in frame: a plug-in with its view, created by its application.
package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class Plugin {
    private final PluginContext mPluginContext;
    private final PluginEntry mPluginEntry;
    private View mView;

    public Plugin(PluginContext context, PluginEntry pluginEntry) {
        mPluginContext = context;
        mPluginEntry = pluginEntry;
    }

    public void attachView(View view) {
        mView = view;
    }

    public PluginContext getPluginContext() {
        return mPluginContext;
    }

    public PluginEntry getPluginEntry() {
        return mPluginEntry;
    }

    public Context getContext() {
        return mPluginContext.getContext();
    }

    public View getView() {
        return mView;
    }

    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public void onCreated() {
    }

    public void onDestroy() {
    }

    /** The activity went to the background. */
    public void onPause() {
    }

    /** Shows the plug-in's view. */
    public void show() {
        if (getView() != null) {
            getView().setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Hides the plug-in's view. */
    public void hide() {
        if (getView() != null) {
            getView().setVisibility(android.view.View.GONE);
        }
    }
}
