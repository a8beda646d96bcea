/*
 * Holds the settings for presenting one media item: host activity, a content id, the resource, an
 * optional cover view, a start position, two plugin paths and an interruptible flag. Only the
 * nested Builder writes the private fields. Its setters record values and return the builder for
 * chaining, and build() creates a new MediaConfig and copies every field over through apply. The
 * outer class exposes only getters, so reassigning a builder value later does not change a config
 * already built. Unset values keep Java defaults (null or zero), except the interruptible flag,
 * which starts as true in both classes; no value is validated.
 */
package com.nd.hy.android.ele.exam.media.config;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.model.MediaResource;

/**
 * 多媒体配置类
 */
public class MediaConfig {

    // fragmentActivity
    private FragmentActivity mFragmentActivity;
    // 多媒体id
    private int              mFlMediaId;
    // 多媒体信息
    private MediaResource    mMediaResource;
    // previewImage 视频封面
    private View             mCoverView;
    // start playtime,开始播放时间
    private long             mStartPosition;
    // 音频Path
    private String           mAudioCtrBarPluginPath;
    // 视频Path
    private String           mVideoPluginPath;
    // 是否可中断
    private boolean                   mInterruptible = true;


    /**
     * 多媒体配置构建类
     */
    public static class Builder {

        // fragmentActivity
        private FragmentActivity mFragmentActivity;
        // 多媒体id
        private int              mFlMediaId;
        // 多媒体信息
        private MediaResource    mMediaResource;
        // previewImage
        private View             mCoverView;
        // start playtime,开始播放时间
        private long             mStartPosition;
        // 音频Path
        private String           mAudioCtrBarPluginPath;
        // 视频Path
        private String           mVideoPluginPath;
        // 是否可中断
        private boolean                   mInterruptible = true;

        /**
         * Copies each builder field by plain assignment. A field added to both classes must also
         * be added here, or the built config keeps that field's default.
         */
        private void apply(MediaConfig mediaConfig) {
            mediaConfig.mFragmentActivity = this.mFragmentActivity;
            mediaConfig.mFlMediaId = this.mFlMediaId;
            mediaConfig.mMediaResource = this.mMediaResource;
            mediaConfig.mCoverView = this.mCoverView;
            mediaConfig.mStartPosition = this.mStartPosition;
            mediaConfig.mAudioCtrBarPluginPath = this.mAudioCtrBarPluginPath;
            mediaConfig.mVideoPluginPath = this.mVideoPluginPath;
            mediaConfig.mInterruptible = this.mInterruptible;
        }

        /**
         * 承载多媒体的 FragmentActivity
         */
        public Builder setFragmentActivity(FragmentActivity mFragmentActivity) {
            this.mFragmentActivity = mFragmentActivity;
            return this;

        }

        /**
         * 多媒体内容Id
         */
        public Builder setFlMediaId(int mFlMediaId) {
            // No range check is made; zero is stored as given, which is the same as never calling
            // this.
            this.mFlMediaId = mFlMediaId;
            return this;
        }

        /**
         * 多媒体信息
         */
        public Builder setMediaResource(MediaResource mediaResource) {
            this.mMediaResource = mediaResource;
            return this;
        }

        /**
         * 自定义封面
         */
        public Builder setCoverView(View mCoverView) {
            // Null is accepted and has the same effect as never setting a cover.
            this.mCoverView = mCoverView;
            return this;
        }

        /**
         * 多媒体播放初始化时间
         */
        public Builder setStartPosition(long mStartPosition) {
            // Any long is accepted, negatives included; zero is used if this is never called.
            this.mStartPosition = mStartPosition;
            return this;
        }

        /**
         * 音频控制栏插件Path
         */
        public Builder setAudioCtrBarPluginPath(String mAudioCtrBarPluginPath) {
            this.mAudioCtrBarPluginPath = mAudioCtrBarPluginPath;
            return this;
        }

        /**
         * 视频插件Path
         */
        public Builder setVideoPluginPath(String mVideoPluginPath) {
            this.mVideoPluginPath = mVideoPluginPath;
            return this;
        }

        /** 是否可中断 */
        public Builder setInterruptible(boolean mInterruptible) {
            // Overrides the default of true; the last call before build() wins.
            this.mInterruptible = mInterruptible;
            return this;
        }

        /**
         * Each call produces a separate config, so one builder can yield several configs, and
         * later setter calls do not reach configs already built.
         */
        public MediaConfig build() {
            MediaConfig mediaConfig = new MediaConfig();
            apply(mediaConfig);
            return mediaConfig;
        }
    }

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    public int getFlMediaId() {
        return mFlMediaId;
    }

    public MediaResource getMediaResource() {
        return mMediaResource;
    }

    public View getCoverView() {
        return mCoverView;
    }

    public long getStartPosition() {
        return mStartPosition;
    }

    public String getAudioCtrBarPluginPath() {
        return mAudioCtrBarPluginPath;
    }

    public String getVideoPluginPath() {
        return mVideoPluginPath;
    }

    /**
     * 是否可打断
     *
     * @return 是否可打断
     */
    public boolean isInterruptible() {
        // True unless the builder was given false.
        return mInterruptible;
    }
}
