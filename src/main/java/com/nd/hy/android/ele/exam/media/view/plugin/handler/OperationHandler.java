/*
 * Contract a video player consults around user actions. It asks whether an operation may run,
 * reports after it ran, and queries which controls to show. Playability comes back as an
 * Observable, so the check can answer asynchronously.
 */
package com.nd.hy.android.ele.exam.media.view.plugin.handler;

import com.nd.sdp.ele.android.video.core.model.Video;

import rx.Observable;

/**
 * Class: OperationHandler
 * Description: 视频播放行为处理
 */


public interface OperationHandler {

    /**
     * Each type code is a distinct single bit (2, 4, 8, 16), so no two codes collide.
     */
    int OP_TYPE_PLAY = 1 << 1;
    int OP_TYPE_PAUSE = 1 << 2;
    int OP_TYPE_SEEK_BEFORE = 1 << 3;
    int OP_TYPE_SEEK_AFTER = 1 << 4;

    /**
     * 当action type被执行之前，检测当前视频播放是否允许，返回false表示不允许播放
     */
    boolean isAllowOperation(int type);

    /**
     * 当对应的action type执行完之后调用
     */
    void afterOperation(int type);

    boolean isFullScreenVisible();

    boolean isCloseButtonVisible();

    /**
     * 视频是否可以播放
     */
    Observable<Boolean> isVideoPlayable(Video video, boolean isDownload);

}
