/*
 * Abstract base for a play-count helper: it keeps the VideoPlugin it serves and must implement
 * package-private hooks for that plugin's create, play, pause, stop and finish events.
 */
package com.nd.slp.student.exam.widget.plugin;

import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 播放次数辅助类的基类，由播放控制插件在各播放事件中回调
 */
public abstract class IPlayTimesPluginHelper {
    protected VideoPlugin mVideoPlugin;

    public IPlayTimesPluginHelper(VideoPlugin videoPlugin) {
        mVideoPlugin = videoPlugin;
    }

    abstract void onVideoStop();

    abstract void onVideoFinish();

    abstract void onCreated();

    abstract void onAfterVideoPlay();

    abstract void onVideoPause();
}
