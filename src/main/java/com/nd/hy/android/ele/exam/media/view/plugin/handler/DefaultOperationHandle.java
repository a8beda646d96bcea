/*
 * Permissive default for the video operation hooks: every playability check emits true, every
 * operation type is allowed, both the full-screen and close buttons show, and the after-operation
 * callback does nothing.
 */
package com.nd.hy.android.ele.exam.media.view.plugin.handler;

import com.nd.sdp.ele.android.video.core.model.Video;

import rx.Observable;

public class DefaultOperationHandle implements OperationHandler {

    @Override
    public Observable<Boolean> isVideoPlayable(Video video, boolean isDownload) {
        return Observable.just(true);
    }

    @Override
    public boolean isAllowOperation(int type) {
        return true;
    }

    @Override
    public void afterOperation(int type) {

    }

    @Override
    public boolean isFullScreenVisible() {
        return true;
    }

    @Override
    public boolean isCloseButtonVisible() {
        return true;
    }
}
