// Stand-in for the maker's plug-in frame: one plug-in of an application's list (id, class, layout, shown or not, the
// indicator that picks its layout by mode).
package com.nd.hy.android.plugin.frame.core.model;

public class PluginEntry {
    private final String mId;
    private final String mClassName;
    private final String mLayout;
    private final boolean mVisible;
    private String mIndicator;

    public PluginEntry(String id, String className, String layout, boolean visible) {
        mId = id;
        mClassName = className;
        mLayout = layout;
        mVisible = visible;
    }

    public String getId() {
        return mId;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getLayout() {
        return mLayout;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public String getIndicator() {
        return mIndicator;
    }

    public void setIndicator(String indicator) {
        mIndicator = indicator;
    }
}
