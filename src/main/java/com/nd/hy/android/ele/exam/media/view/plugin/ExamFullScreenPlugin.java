/*
 * Full-screen button that, once playback has started, finishes the inline player and launches
 * ExamVideoFullScreenActivity. It ignores clicks before onVideoPlayStart and clicks that
 * FastClickUtil reports as fast repeats.
 */
package com.nd.hy.android.ele.exam.media.view.plugin;

import android.view.View;

import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.hy.android.ele.exam.media.view.ExamVideoFullScreenActivity;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.FullScreenPlugin;

public class ExamFullScreenPlugin extends FullScreenPlugin {
    /**
     * Set on the first play start and never reset in this class.
     */
    private boolean mIsVideoPlayStart; //是否是正常播放状态

    public ExamFullScreenPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onClick(View v) {
        if(mIsVideoPlayStart){
            if(!FastClickUtil.isFastDoubleClick()){
                // The inline player is finished before the full-screen activity is launched.
                getVideoPlayer().finish();

                ExamVideoFullScreenActivity.launch(getContext(), 0);
            }
        }
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        mIsVideoPlayStart = true;
    }
}
