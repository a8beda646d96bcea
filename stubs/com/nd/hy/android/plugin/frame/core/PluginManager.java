// Stand-in for the maker's plug-in frame: the running plug-ins of an application, by id.
package com.nd.hy.android.plugin.frame.core;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private final List<Plugin> mPlugins = new ArrayList<>();

    public void add(Plugin plugin) {
        mPlugins.add(plugin);
    }

    public void clear() {
        mPlugins.clear();
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(mPlugins);
    }

    /** The plug-in of the given id ("@+id/name"), or null. */
    public Plugin getPlugin(String id) {
        for (Plugin plugin : mPlugins) {
            if (id.equals(plugin.getPluginEntry().getId())) {
                return plugin;
            }
        }
        return null;
    }
}
