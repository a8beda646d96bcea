// Stand-in for the maker's video player SDK: a button that switches the player to full screen and back.
package com.nd.sdp.ele.android.video.plugins;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class FullScreenPlugin extends VideoPlugin implements View.OnClickListener {
    private boolean mFullScreen;

    public FullScreenPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getView() != null) {
            getView().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        mFullScreen = !mFullScreen;
        getVideoPlayer().setFullScreen(mFullScreen);
    }
}
