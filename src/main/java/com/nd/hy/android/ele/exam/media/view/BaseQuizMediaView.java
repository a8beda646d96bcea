/*
 * Base for quiz media widgets. onCreateView inflates a subclass layout, gives its media frame an
 * id from MediaPlayHelper and loads the cover image. The click handler on the cover checks the
 * network, asks the subclass to play into the cover, and reports success to the listener. Playback
 * state lives in the MediaPlayHelper singleton, not in the view.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.listener.MediaViewLoadListener;
import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.ele.android.video.VideoPlayer;

public abstract class BaseQuizMediaView {
    private MediaViewLoadListener mMediaViewLoadListener;
    private MediaResource mMediaResource;
    protected RelativeLayout mRlCoverLayout;
    protected FrameLayout mFlVideo;
    private FragmentActivity mFragmentActivity;
    /**
     * Subclasses set this flag before inflating and hand it to the shared helper when play starts.
     */
    protected boolean isParent = true;
    /**
     * Index of this resource among its siblings. It is stored as the cover tag and reported back
     * on successful play.
     */
    protected int resource_index = 0;

    protected abstract int getLayoutId();

    public abstract boolean play(View coverView);

    public BaseQuizMediaView(FragmentActivity fragmentActivity, MediaResource mediaResource, MediaViewLoadListener mediaViewLoadListener) {
        this.mFragmentActivity = fragmentActivity;
        this.mMediaResource = mediaResource;
        this.mMediaViewLoadListener = mediaViewLoadListener;
    }

    // 用于子容器来加载此view
    protected View onCreateView(int resource_index) {
        // Stored before initView so the cover tag gets the new index.
        this.resource_index = resource_index;
        View v = LayoutInflater.from(mFragmentActivity).inflate(getLayoutId(), null);
        initView(v, mMediaResource);
        return v;
    }

    // 获取当前播放器
    public VideoPlayer getCurVideoPlayer() {
        // Returns the player held by the helper singleton, which every view shares.
        return MediaPlayHelper.getInstance().mVideoPlayer;
    }


    /**
     * Needs a layout containing rl_front_cover, iv_front_cover and fl_media. mFlVideo and
     * mRlCoverLayout stay null until this runs.
     */
    protected void initView(View view, MediaResource mediaResource){
        mRlCoverLayout = (RelativeLayout) view.findViewById(R.id.rl_front_cover);
        final ImageView ivCoverView = (ImageView) view.findViewById(R.id.iv_front_cover);
        // The frame id is set here so getVideoLayoutId is valid before any click.
        setVideoLayoutId(view);

        Glide.with(ivCoverView.getContext())
                .load(mediaResource.getFrontCoverUrl())
                .placeholder(R.drawable.ele_exam_bg_media_default)
                .into(ivCoverView);
        ivCoverView.setTag(resource_index);
        ivCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, play is never tried and a network error message is shown instead.
                if(!NetStateManager.onNet2()){
                    showMessage(R.string.ele_exam_media_network_error);
                    return;
                }
                boolean isSuccess = play(mRlCoverLayout);
                if(isSuccess && mMediaViewLoadListener != null){
                    // The listener fires only if play returned true. A missing tag falls back to
                    // index 0.
                    mMediaViewLoadListener.onMediaLoadSuccess(getVideoLayoutId(), ivCoverView.getTag() == null? 0: (int)ivCoverView.getTag());
                }

            }
        });

    }

    /**
     * Replaces the frame's id with one supplied by the helper. Subclasses later pass that id to
     * the helper as the media container id.
     */
    private void setVideoLayoutId(View view){
        mFlVideo = (FrameLayout) view.findViewById(R.id.fl_media);
        int videoLayoutId = MediaPlayHelper.getInstance().getMediaLayoutId();
        mFlVideo.setId(videoLayoutId);
        Ln.d("videoLayoutId:%1$d", videoLayoutId);
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(@StringRes int messageResId) {
        showMessage(getActivity().getString(messageResId));
    }


    public int getVideoLayoutId() {
        // Throws NullPointerException if called before onCreateView.
        return mFlVideo.getId();
    }


    public FragmentActivity getActivity() {
        return mFragmentActivity;
    }

    public MediaResource getMediaResource() {
        return mMediaResource;
    }
}
