/*
 * Holds the settings VideoContentView reads: the content to render, the host activity, player
 * plugin paths and load listener, the rich-text display, click listeners, and the parent/sub index
 * offsets. Values are collected on the nested Builder. build creates a new config and copies each
 * field through apply, so later Builder changes do not reach configs that are already built.
 */
package com.nd.hy.android.ele.exam.media.view;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.listener.MediaViewLoadListener;
import com.nd.hy.android.ele.exam.media.view.richtext.RichTextDisplay;
import com.velsavan.android.rt.RichTextView.OnImageClickListener;
import com.velsavan.android.rt.RichTextView.OnLatexClickListener;
import com.velsavan.android.rt.convert.style.ISpanGenerator;

/**
 * 视频视图配置参数类
 */
public class VideoViewConfig {
    /**
     * VideoContentView calls matches on this value, so it must not be null when a view is created.
     */
    private String mContent;
    private FragmentActivity mFragmentActivity;
    private MediaViewLoadListener mMediaViewLoadListener;
    private String mAudioCtrBarPluginPath;
    private String mVideoPluginPath;
    private RichTextDisplay mRichTextDisplay;
    /**
     * Passed unchanged to every audio and video player the content view builds.
     */
    private boolean mInterruptible;
    private int mImageAlign;
    /**
     * When true, VideoContentView uses 0 in place of parent_index for every media index.
     */
    private boolean isParent;
    private int parent_index = 0;
    /**
     * Added to the index of every media item in the content.
     */
    private int sub_index = 0;

    private OnLatexClickListener mOnLatexClickListener;  // 公式点击监听事件
    private OnImageClickListener mOnImageClickListener; // 图片点击监听事件
    private ISpanGenerator mSpanGenerator;


    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    public String getContent() {
        return mContent;
    }

    public MediaViewLoadListener getMediaViewLoadListener() {
        return mMediaViewLoadListener;
    }

    public String getAudioCtrBarPluginPath() {
        return mAudioCtrBarPluginPath;
    }

    public String getVideoPluginPath() {
        return mVideoPluginPath;
    }

    public RichTextDisplay getRichTextDisplay() {
        return mRichTextDisplay;
    }

    public boolean isInterruptible() {
        return mInterruptible;
    }

    public int getImageAlign() {
        return mImageAlign;
    }

    public boolean isParent() {
        return isParent;
    }

    public int getParent_index() {
        return parent_index;
    }


    public int getSub_index() {
        return sub_index;
    }

    public OnLatexClickListener getOnLatexClickListener() {
        return mOnLatexClickListener;
    }

    public OnImageClickListener getmOnImageClickListener() {
        return mOnImageClickListener;
    }

    public ISpanGenerator getSpanGenerator() {
        return mSpanGenerator;
    }

    public static class Builder {
        private String mContent;
        private FragmentActivity mFragmentActivity;
        private MediaViewLoadListener mMediaViewLoadListener;
        private String mAudioCtrBarPluginPath;
        private String mVideoPluginPath;
        private RichTextDisplay mRichTextDisplay;
        private boolean mInterruptible = true;
        /**
         * The default alignment value, handed to each rich-text view through setImageAlign.
         */
        private int mImageAlign = 0x02;
        private boolean isParent;
        private int parent_index;
        private int sub_index = 0;
        private OnLatexClickListener mOnLatexClickListener;
        private OnImageClickListener mOnImageClickListener;
        private ISpanGenerator mSpanGenerator;

        public Builder setFragmentActivity(FragmentActivity fragmentActivity) {
            mFragmentActivity = fragmentActivity;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setMediaViewLoadListener(MediaViewLoadListener mediaViewLoadListener) {
            mMediaViewLoadListener = mediaViewLoadListener;
            return this;
        }

        public Builder setAudioCtrBarPluginPath(String audioCtrBarPluginPath) {
            mAudioCtrBarPluginPath = audioCtrBarPluginPath;
            return this;
        }

        public Builder setVideoPluginPath(String videoPluginPath) {
            mVideoPluginPath = videoPluginPath;
            return this;
        }

        public Builder setRichTextDisplay(RichTextDisplay richTextDisplay) {
            mRichTextDisplay = richTextDisplay;
            return this;
        }

        public Builder setInterruptible(boolean interruptible) {
            mInterruptible = interruptible;
            return this;
        }

        public Builder setImageAlign(int imageAlign) {
            mImageAlign = imageAlign;
            return this;
        }

        public Builder setParent(boolean parent) {
            isParent = parent;
            return this;
        }

        public Builder setParent_index(int parent_index) {
            this.parent_index = parent_index;
            return this;
        }

        public Builder setSub_index(int sub_index) {
            this.sub_index = sub_index;
            return this;
        }

        public Builder setOnLatexClickListener(OnLatexClickListener onLatexClickListener) {
            mOnLatexClickListener = onLatexClickListener;
            return this;
        }

        public Builder setmOnImageClickListener(OnImageClickListener mOnImageClickListener) {
            this.mOnImageClickListener = mOnImageClickListener;
            return this;
        }

        public Builder setSpanGenerator(ISpanGenerator mSpanGenerator) {
            this.mSpanGenerator = mSpanGenerator;
            return this;
        }

        /**
         * Copies every builder field into the target. A new field must be added here too, or built
         * configs keep the Java default for it.
         */
        private void apply(VideoViewConfig cameraViewConfig) {
            cameraViewConfig.mFragmentActivity = mFragmentActivity;
            cameraViewConfig.mContent = mContent;
            cameraViewConfig.mMediaViewLoadListener = mMediaViewLoadListener;
            cameraViewConfig.mAudioCtrBarPluginPath = mAudioCtrBarPluginPath;
            cameraViewConfig.mVideoPluginPath = mVideoPluginPath;
            cameraViewConfig.mRichTextDisplay = mRichTextDisplay;
            cameraViewConfig.mInterruptible = mInterruptible;
            cameraViewConfig.mImageAlign = mImageAlign;
            cameraViewConfig.isParent = isParent;
            cameraViewConfig.parent_index = parent_index;
            cameraViewConfig.sub_index = sub_index;
            cameraViewConfig.mOnLatexClickListener = mOnLatexClickListener;
            cameraViewConfig.mOnImageClickListener = mOnImageClickListener;
            cameraViewConfig.mSpanGenerator = mSpanGenerator;
        }

        /**
         * Each call returns a separate instance, so one Builder can produce several configs that
         * differ only in the fields changed between calls.
         */
        public VideoViewConfig build() {
            VideoViewConfig cameraViewConfig = new VideoViewConfig();
            apply(cameraViewConfig);
            return cameraViewConfig;
        }
    }
}
