/*
 * Video plugin that makes itself visible again through VideoPlugin's show() whenever its
 * onShowFromError callback fires; creation just defers to VideoPlugin.
 */
package com.nd.android.sdp.social.gallery.video.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;

/**
 * @desc 视频控制插件
 */
public class SocialControllerPlugin extends VideoPlugin implements OnShowFromErrorListener {

    public SocialControllerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    /**
     * Registering this plugin as an OnShowFromErrorListener is what lets the error path bring it
     * back on screen.
     */
    @Override
    public void onShowFromError() {
        show();
    }
}
