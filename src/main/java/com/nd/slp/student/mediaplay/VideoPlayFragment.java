/*
 * Embeds the same video player inside another screen, taking its parameters from fragment
 * arguments stored under VideoPlayActivity's key constants. onCreateView keeps the parent
 * container, and initView records that container's layout height. initData then builds a Video
 * starting at position 0 and asks the component view to load and play it. updateOrientation
 * resizes the kept container to fill the visible screen in landscape or restores the recorded
 * height in portrait, and clickBackPressed forwards a leave notice to the player.
 */
package com.nd.slp.student.mediaplay;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.slp.student.mediaplay.utils.DensityUtil;
import com.nd.slp.student.mediaplay.video.BaseVideoComponentView;

public class VideoPlayFragment extends BaseFragment{
    private String mVideoId;            // 视频的id
    private String mVideoTitle;         // 视频的标题
    private String mResourceId;

    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean isStartByMicro = false;

    private BaseVideoComponentView mBaseVV;
    private ViewGroup mVpContainer;
    /**
     * Height in pixels read from the container's layout params in initView. It is not positive
     * when those params hold MATCH_PARENT (-1) or WRAP_CONTENT (-2), and updateOrientation then
     * replaces it with 200dp.
     */
    private float     mContainerHeight;

    /**
     * Same as the five-argument overload, with an empty cover URL.
     */
    public static VideoPlayFragment getInstance(String videoId, String title, String resourcePackageId,
                                             int originType) {
        return getInstance(videoId, title, resourcePackageId, originType, "");
    }

    /**
     * Arguments reuse VideoPlayActivity's key constants, so both screens name their inputs the
     * same way.
     */
    public static VideoPlayFragment getInstance(String videoId, String title, String resourcePackageId,
                                             int originType, String coverUrl) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VideoPlayActivity.KEY_VIDEO_ID, videoId);
        bundle.putString(VideoPlayActivity.KEY_VIDEO_TITLE, title);
        bundle.putString(VideoPlayActivity.KEY_VIDEO_RESOURCE_ID, resourcePackageId);
        bundle.putInt(VideoPlayActivity.KEY_ORIGIN_TYPE, originType);
        bundle.putString(VideoPlayActivity.KEY_COVER_URL, coverUrl);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent container is kept because updateOrientation resizes it later, rather than
        // resizing the fragment's own view.
        mVpContainer = container;
        // A retained instance keeps its fields, including mContainerHeight, when the activity is
        // recreated, for example on rotation.
        this.setRetainInstance(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_res_fragment_new_video_play;
    }

    @Override
    protected void initView() {
        super.initView();
        mBaseVV = (BaseVideoComponentView) findView(R.id.bvcv);
        // Read once, before any landscape resize, so portrait mode can return to the container's
        // original height.
        mContainerHeight = mVpContainer.getLayoutParams().height;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVideoId = bundle.getString(VideoPlayActivity.KEY_VIDEO_ID);
            mVideoTitle = bundle.getString(VideoPlayActivity.KEY_VIDEO_TITLE);
            mResourceId = bundle.getString(VideoPlayActivity.KEY_VIDEO_RESOURCE_ID);
            // Only origin type 1 means micro course; getInt returns 0 for a missing key.
            isStartByMicro = bundle.getInt(VideoPlayActivity.KEY_ORIGIN_TYPE) == 1;
        }

        Video video = new Video();
        video.setTitle(mVideoTitle);
        video.setVideoId(mVideoId);
        video.setLastPosition(0);

        // Passes false where VideoPlayActivity passes true; the rest of the call matches the
        // activity's.
        mBaseVV.loadAndPlay(getActivity(), video, mResourceId, false, isStartByMicro);
    }

    /**
     * 离开页面，调用视频map打点
     */
    public void clickBackPressed() {
        if(mBaseVV != null) {
            mBaseVV.clickBackPressed();
        }
    }

    /**
     * In landscape the container takes the full display width and the display height minus the
     * visible frame's top, so a display height of 1080 px with a frame top of 60 gives 1020 px. In
     * portrait it takes the full width and mContainerHeight. Other orientation values leave the
     * size unchanged.
     */
    public void updateOrientation() {
        FragmentActivity activity = getActivity();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top edge of the visible window frame serves as the status bar height.
            int statusBarHeight = frame.top;
            float dw = DensityUtil.getWidthInPx(activity);
            float dh = DensityUtil.getHeightInPx(activity);
            int landscapeHeight = (int) dh - statusBarHeight;
            ((mVpContainer.getLayoutParams())).height = landscapeHeight;
            ((mVpContainer.getLayoutParams())).width = (int) (dw);
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            float dw = DensityUtil.getWidthInPx(activity);
            // A non-positive value means the layout height was a size constant rather than pixels;
            // the 200dp fallback is stored so later calls reuse it.
            if (mContainerHeight <= 0) {
                mContainerHeight = DensityUtil.dip2px(activity, 200);
            }
            ((mVpContainer.getLayoutParams())).height = (int) (mContainerHeight);
            ((mVpContainer.getLayoutParams())).width = (int) (dw);
        }
    }

    public BaseVideoComponentView getVideoComponentView() {
        return mBaseVV;
    }
}
