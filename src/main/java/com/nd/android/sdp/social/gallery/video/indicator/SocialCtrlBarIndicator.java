/*
 * Supplies R.layout.social_seek_bar, the same layout SocialSeekBar inflates, and keeps the bar
 * visible on mode changes; neither method reads its plugin argument.
 */
package com.nd.android.sdp.social.gallery.video.indicator;

import com.nd.android.sdp.social.gallery.R;
import com.nd.hy.android.plugin.frame.core.Plugin;

/**
 * @desc 视频控制栏
 */
public class SocialCtrlBarIndicator {

    public int genLayoutId(Plugin plugin) {
        return R.layout.social_seek_bar;
    }

    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
