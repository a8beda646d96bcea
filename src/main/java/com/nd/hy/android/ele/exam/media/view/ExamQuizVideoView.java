/*
 * Video quiz widget. It inflates the video layout and, once the first layout pass finishes, sets
 * the video frame and cover to a 16:9 height. Clicking the cover starts video through
 * MediaPlayHelper with this view's plugin path and interruptible flag.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.config.MediaConfig;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.listener.MediaViewLoadListener;
import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.ele.exam.media.R;

class ExamQuizVideoView extends BaseQuizMediaView {

    /**
     * Records isParent before inflation so play can pass it to the helper.
     */
    public View create(boolean isParent, int resource_index){
        this.isParent = isParent;
        return onCreateView(resource_index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exam_quiz_video_view;
    }

    private String mVideoPluginPath;
    private boolean mInterruptible;

    public ExamQuizVideoView(FragmentActivity fragmentActivity, MediaResource mediaResource, String videoPluginPath, MediaViewLoadListener listener, boolean interruptible){
        super(fragmentActivity, mediaResource, listener);
        mVideoPluginPath = videoPluginPath;
        mInterruptible = interruptible;
    }

    @Override
    protected void initView(View view, MediaResource mediaResource) {
        super.initView(view, mediaResource);
        observerVideoLayout(mFlVideo, mRlCoverLayout);
    }

    @Override
    public boolean play(View coverView){
        MediaConfig mediaConfig = new MediaConfig.Builder()
                .setFragmentActivity(getActivity())
                .setFlMediaId(getVideoLayoutId())
                .setMediaResource(getMediaResource())
                .setCoverView(coverView)
                .setVideoPluginPath(mVideoPluginPath)
                .setInterruptible(mInterruptible)
                .build();
        // Setting the flag on the singleton before startVideo ties that call to this view's parent
        // mode.
        MediaPlayHelper.getInstance().setParent(isParent);
        return MediaPlayHelper.getInstance().startVideo(mediaConfig);
    }

    /**
     *
     * 首次布局完成后设置视频区域和封面的高度
     */
    private void observerVideoLayout(final FrameLayout flVideo, final RelativeLayout rlCover){
        // Width is unknown until layout, so sizing waits for the global layout callback.
        flVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the resize runs only once. mFlVideo is the same
                // view as flVideo here.
                mFlVideo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setVideoMiniScreenSize(flVideo, rlCover);
            }
        });
    }

    //设置miniscreen的大小
    private void setVideoMiniScreenSize(FrameLayout flVideo, RelativeLayout rlCover) {
        int moduleViewWidth = flVideo.getWidth();
        // Integer math truncates. Example: width 1080 gives 1080 * 9 / 16 = 607.
        int moduleViewHeight = moduleViewWidth * 9 / 16;

        ViewGroup.LayoutParams params = flVideo.getLayoutParams();
        params.height = moduleViewHeight;
        flVideo.setLayoutParams(params);

        // The cover gets the same height so it covers the video area exactly.
        ViewGroup.LayoutParams params1 = rlCover.getLayoutParams();
        params1.height = moduleViewHeight;
        rlCover.setLayoutParams(params1);
    }
}
