/*
 * Supplies the control bar's layout to the plugin frame. It uses the large layout in full screen
 * and the normal one otherwise, and it reports the bar as visible both on a mode change and in the
 * current mode.
 */
package com.nd.slp.student.mediaplay.video.indicator;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.slp.student.mediaplay.R;

/**
 * 控制条控制状态
 *
 */
public class CtrlBarIndicator extends AbsIndicator {
    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        if (plugin.getPluginContext().isFullScreen()) {
            return R.layout.slp_res_plt_vd_ctrl_bar_large;
        }
        return R.layout.slp_res_plt_vd_ctrl_bar;
    }

    @Override
    public boolean getVisibleOnCurrentMode() {
        return true;
    }
}
