// Stand-in for the maker's plug-in frame: picks a plug-in's layout and whether it shows, for the application's mode
// (full screen or not); the plug-in list names it (<plugin ... indicator="class"/>) and the application asks it when
// it lays the plug-in out and again after each change of mode.
package com.nd.hy.android.plugin.frame.core.indicator;

import com.nd.hy.android.plugin.frame.core.Plugin;

public abstract class AbsIndicator {

    public abstract int genLayoutId(Plugin plugin);

    /** Shows the plug-in in every mode. */
    public boolean getVisibleOnCurrentMode() {
        return false;
    }

    /** Shows the plug-in in the mode the application is in now. */
    protected abstract boolean getVisibleOnModeChanged(Plugin plugin);

    public boolean isVisible(Plugin plugin) {
        return getVisibleOnCurrentMode() || getVisibleOnModeChanged(plugin);
    }
}
