/*
 * Audio quiz widget. It inflates the audio layout, and on a cover click it builds a MediaConfig
 * with the audio control-bar plugin path and the interruptible flag, then starts audio through
 * MediaPlayHelper.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.config.MediaConfig;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.listener.MediaViewLoadListener;
import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.ele.exam.media.R;

class ExamQuizAudioView extends BaseQuizMediaView {

    private String mAudioCtrBarPluginPath;
    private boolean mInterruptible;

    /**
     * Sets isParent before inflating, because play later reads it.
     */
    public View create(boolean isParent, int resource_index){
        this.isParent = isParent;
        return onCreateView(resource_index);
    }

    public ExamQuizAudioView(FragmentActivity fragmentActivity, MediaResource mediaResource, String audioCtrBarPluginPath, MediaViewLoadListener listener, boolean interruptible) {
        super(fragmentActivity, mediaResource, listener);
        mAudioCtrBarPluginPath = audioCtrBarPluginPath;
        mInterruptible = interruptible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exam_quiz_audio_view;
    }

    @Override
    public boolean play(View coverView) {
        // The frame id comes from the inflated view, so play only works after create.
        MediaConfig mediaConfig = new MediaConfig.Builder()
                .setFragmentActivity(this.getActivity())
                .setFlMediaId(getVideoLayoutId())
                .setMediaResource(getMediaResource())
                .setCoverView(coverView)
                .setAudioCtrBarPluginPath(mAudioCtrBarPluginPath)
                .setInterruptible(mInterruptible)
                .build();
        // The flag is set on the shared helper right before starting. Each play call therefore
        // overwrites what the previous view set.
        MediaPlayHelper.getInstance().setParent(isParent);
        return MediaPlayHelper.getInstance().startAudio(mediaConfig);
    }


}
