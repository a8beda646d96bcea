/*
 * Runs one gallery pager page for a video: it shows a thumbnail and a play button until a player
 * exists, and it creates that player lazily. doStart builds the player into a container whose id
 * is generated for each holder and hides the thumbnail and button. Scrolling pauses the player, an
 * idle selection on Wi-Fi starts or resumes it, and destroy finishes it. mVideoPlayer is the
 * shared state all of these check, and the player's own finish callback sets it back to null. When
 * the pager is the parent, single taps are passed to the player through a notification service
 * keyed by an app id captured when the player starts.
 */
package com.nd.android.sdp.social.gallery.video;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.GestureControllerForPager;
import com.nd.android.sdp.social.gallery.R;
import com.nd.android.sdp.social.gallery.bean.SocialGalleryVideo;
import com.nd.android.sdp.social.gallery.utils.Utils;
import com.nd.android.sdp.social.gallery.utils.ViewIdGenerator;
import com.nd.android.sdp.social.gallery.video.delegete.ViewDelegate;
import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.view.GalleryVideoImageView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.ele.android.video.ContentProvider;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Gallery video holder
 */
public class GalleryVideoHolder extends RecyclePagerAdapter.ViewHolder{
    public FragmentActivity activity;
    protected GalleryVideoImageView mVideoThumbImage;
    protected SocialGalleryVideo mGalleryVideo;
    public  Button               mBtnPlay;
    public  VideoPlayer          mVideoPlayer;
    private GalleryImageLoader   mGalleryImageLoader;
    /**
     * This id is unique to each holder and becomes the id of the video container, so each page's
     * player attaches to its own container.
     */
    private int videoViewId;
    /**
     * This stays "" until the player's application starts and getVideoAppId fills it in.
     */
    private String videoAppId = "";


    public GalleryVideoHolder(View itemView, ViewGroup parent) {
        super(itemView);
        // This must run before initViews, because initViews uses videoViewId.
        initParams();
        initViews(parent);
    }


    private void initParams() {
        Context context = itemView.getContext();
        // The holder needs a FragmentActivity for the player delegate, so any other context fails
        // right away.
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalStateException("context must be FragmentActivity");
        }
        activity = (FragmentActivity) context;

        mGalleryImageLoader = GalleryImageLoaderManager.getInstance(context)
                .getGalleryImageLoader();

        videoViewId = ViewIdGenerator.generateViewId();
    }

    private void initViews(ViewGroup parent) {
        mVideoThumbImage = (GalleryVideoImageView) itemView.findViewById(R.id.iv_gallery_video_thumbnail);

        // Gesture handling is set up only inside a ViewPager: only the exit gesture stays on, and
        // touches anywhere on the page go to the thumbnail's controller. With any other parent,
        // single taps are never sent to the player.
        if (parent instanceof ViewPager) {
            final GestureControllerForPager control = mVideoThumbImage.getController();
            control.enableScrollInViewPager((ViewPager) parent);
            mVideoThumbImage.getController().getSettings()
                    .setPanEnabled(false)
                    .setDoubleTapEnabled(false)
                    .setZoomEnabled(false)
                    .setExitEnabled(true);
            itemView.setOnTouchListener(mVideoThumbImage.getController());
            setOnGestureListener(mVideoThumbImage.getController());
        }

        View fl_video = itemView.findViewById(R.id.fl_video);
        // After this call, the container can no longer be found by R.id.fl_video; the player finds
        // it by videoViewId.
        fl_video.setId(videoViewId);

        mBtnPlay = (Button) itemView.findViewById(R.id.btn_play);
    }

    @Override
    public void onScroll() {
        super.onScroll();
        // Scrolling only pauses the player; it is not finished, so it can resume later.
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    public void onSelectForIdle() {
        // Autoplay happens only when Utils.isWifi reports Wi-Fi. The first time, a player is built
        // and started; after that, the existing player resumes.
        if (Utils.isWifi(activity)) {
            if (mVideoPlayer == null) {
                doStart();
            } else {
                mVideoPlayer.play();
            }
        }

    }

    private void doStart() {
        // This guard stops a repeated tap from building a second player, but the thumbnail and
        // button are hidden in either case.
        if (mVideoPlayer == null) {
            mVideoPlayer = createVideo(mGalleryVideo);
            mVideoPlayer.start();
        }
        mBtnPlay.setVisibility(View.GONE);
        mVideoThumbImage.setVisibility(View.GONE);
    }


    /**
     * This must be called before doStart or onSelectForIdle, because creating the player reads
     * mGalleryVideo. A null thumbnail or larger URL reaches Uri.parse unchecked.
     */
    public void bindData(SocialGalleryVideo image) {
        this.mGalleryVideo = image;

        loadVideoThumbnail(Uri.parse(mGalleryVideo.getThumb()), Uri.parse(mGalleryVideo.getLargerUrl()));

        // A new click listener replaces the old one on every bind, so a recycled holder starts the
        // video it is bound to now.
        mBtnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doStart();
            }
        });

        // Visibility follows whether a player exists, so a rebound holder that still has a player
        // keeps the thumbnail and button hidden.
        if (mVideoPlayer == null) {
            mBtnPlay.setVisibility(View.VISIBLE);
            mVideoThumbImage.setVisibility(View.VISIBLE);
        } else {
            mBtnPlay.setVisibility(View.GONE);
            mVideoThumbImage.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        // Setting the field to null after finish means the next selection or tap builds a fresh
        // player.
        if (mVideoPlayer != null) {
            mVideoPlayer.finish();
            mVideoPlayer = null;
        }
    }

    private void loadVideoThumbnail(Uri previewPic, Uri originalPic) {


        // None of the load callbacks react, so progress and failures are ignored.
        mGalleryImageLoader.loadImage(previewPic, originalPic, true, false,
                mVideoThumbImage,
                new GalleryImageLoader.Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });


    }

    private VideoPlayer createVideo(final SocialGalleryVideo galleryVideo) {
        VideoConfiguration configuration = new VideoConfiguration.Builder()
                .setPluginPath("social_plt_vd_configuration.xml")
                .build();
        // The delegate's finish also clears mVideoPlayer, so a player that ends on its own leaves
        // the holder ready to build a new one.
        VideoPlayer videoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(
                        new ViewDelegate(activity) {
                            @Override
                            public void finish(VideoPlayer videoPlayer) {
                                super.finish(videoPlayer);
                                mVideoPlayer = null;
                            }
                        }
                )
                .setContainerId(videoViewId)
                .setConfiguration(configuration)
                .build();

        videoPlayer.setVideoCheckStrategyFlag(0);
        videoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer player) {
                // The content provider returns a list with exactly one Video: it has a random id,
                // this holder's URL and a start position of 0, so each new player starts from the
                // beginning.
                player.open(new ContentProvider() {
                    @Override
                    public void load(OnContentLoadingListener onContentLoadingListener) {
                        List<Video> videos = new ArrayList<>();
                        Video video = new Video();
                        video.setVideoId(UUID.randomUUID().toString());
                        video.setVideoUrl(galleryVideo.getUrl());
                        video.setLastPosition(0L);

                        videos.add(video);
                        onContentLoadingListener.onContentLoadingComplete(videos);

                    }
                });
                // The app id is recorded only at this point, so single taps before the player
                // starts fall back to the empty id.
                videoAppId = getVideoAppId(player.getPluginManager().getPluginContext());
            }

            @Override
            public void onApplicationStop(VideoPlayer player) {

            }
        });
        videoPlayer.setScale(ScaleType.FitOriginal);

        videoPlayer.setVideoBgPlay(false);
        return videoPlayer;

    }

    @Override
    public View getTrackView() {
        return mVideoThumbImage;
    }

    public void setOnGestureListener(GestureControllerForPager controller) {
        controller.setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public void onUpOrCancel(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // When there is no player, this returns false and leaves the tap unhandled;
                // otherwise the player's notification service decides.
                if (mVideoPlayer == null) {
                    return false;
                }
                return NotificationService.get(videoAppId).onGestureSingleTab(event);
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

        });
    }

    private String getVideoAppId(PluginContext pluginContext) {
        // This returns "" when there is no plugin context or it holds nothing. Otherwise the held
        // object is cast to IPluginApplication and its app id is returned.
        if (pluginContext == null || pluginContext.get() == null) {
            return "";
        }
        IPluginApplication pluginApplication = (IPluginApplication) pluginContext.get();
        String id = pluginApplication.getAppId();
        return id;
    }
}
