package com.nd.slp.student.mediaplay.video.callback;

/**
 * 视频播放回调
 * 开发者自行实现
 * 发生于除播放器之外的其他回调
 */
public interface BaseVideoPlayCallbackImpl {

    /**
     * 监听返回按钮事件
     */
    void onBackButtonPressed();

    /**
     * 获取播放地址失败
     */
    void onGetVideoUrlInvalid();

    /**
     * 准备失败回调
     */
    void onPrepareError();
}
