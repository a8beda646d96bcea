// Stand-in for the maker's video player SDK: the video's control bar, the same button and progress as the sound's.
package com.nd.sdp.ele.android.video.plugins.bar;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class CtrlBarPlugin extends AudioCtrlBarPlugin {
    public CtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }
}
