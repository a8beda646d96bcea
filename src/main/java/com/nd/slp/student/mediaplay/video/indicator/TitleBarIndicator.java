/*
 * Chooses the title bar layout from the plugin's full-screen flag, and makes the bar visible after
 * a mode change only in full screen. Both methods cast the plugin to VideoPlugin, so any other
 * plugin type fails with a ClassCastException.
 */
package com.nd.slp.student.mediaplay.video.indicator;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.slp.student.mediaplay.R;

/**
 * 操作栏插件状态
 *
 */
public class TitleBarIndicator extends AbsIndicator {
    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return ((VideoPlugin) plugin).isFullScreen();
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        if (((VideoPlugin) plugin).isFullScreen()) {
            return R.layout.slp_res_plt_vd_title_bar_full_screen;
        }
        return R.layout.slp_res_plt_vd_title_bar;
    }
}
