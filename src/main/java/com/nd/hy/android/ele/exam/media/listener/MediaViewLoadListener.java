/*
 * Callback that a quiz media view uses to report that playback started from its cover.
 */
package com.nd.hy.android.ele.exam.media.listener;

public interface MediaViewLoadListener {


    void onMediaLoadSuccess(int videoLayoutId, int index);//视频或音频加载成功时的回调
}
