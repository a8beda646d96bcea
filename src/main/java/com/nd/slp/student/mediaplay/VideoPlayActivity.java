/*
 * Shows one video full screen in landscape, with its id, title, resource id and origin type passed
 * as intent extras. getIntent builds the launching intent, and onCreate sets up the window and
 * layout before initData reads the same extras back. initData attaches a callback to the
 * BaseVideoComponentView from the layout and asks it to load and play. The callback sends the
 * player's back button through onBackPressed, shows the error view when preparation fails and
 * shows the empty view when the video URL is invalid.
 */
package com.nd.slp.student.mediaplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.mediaplay.video.BaseVideoComponentView;
import com.nd.slp.student.mediaplay.video.callback.BaseVideoPlayCallbackImpl;

public class VideoPlayActivity extends TitleActivity {

    private static final String TAG = "NewVideoActivity";

    public static final String KEY_VIDEO_ID            = "KEY_VIDEO_ID";           // 视频的id
    public static final String KEY_VIDEO_TITLE         = "KEY_VIDEO_TITLE";        // 视频的标题
    public static final String KEY_VIDEO_RESOURCE_ID   = "KEY_VIDEO_RESOURCE_ID";
    public static final String KEY_PLAY_POSITION       = "key_play_position";
    public static final String KEY_COVER_URL           = "key_cover_url";
    public static final String KEY_TOTAL_DURATION      = "key_total_duration";
    public static final String KEY_ORIGIN_TYPE         = "key_origin_type";
    public static final int ORIGIN_FROM_OTHERS     = 0; // 其他来源
    public static final int ORIGIN_FROM_MICRO_COURSE = 1; // 微课

    private BaseVideoComponentView mBaseVV;

    /**
     * Builds the intent that initData reads, so the keys written here must match the keys read
     * there; originType is meant to be ORIGIN_FROM_OTHERS or ORIGIN_FROM_MICRO_COURSE.
     */
    public static Intent getIntent(Context context, String videoId, String title, String resourcePackageId,
                               int originType) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_VIDEO_TITLE, title);
        intent.putExtra(KEY_VIDEO_RESOURCE_ID, resourcePackageId);
        intent.putExtra(KEY_ORIGIN_TYPE, originType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme, forced landscape and the fullscreen flag are all applied before setContentView
        // inflates the layout.
        this.setTheme(R.style.SlpAppNoTileTheme);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().invalidate();
        setContentView(R.layout.slp_res_activity_new_video);
        initData();
    }

    private void initData() {
        Intent intentData = getIntent();
        String videoId = intentData.getStringExtra(KEY_VIDEO_ID);
        String videoTitle = intentData.getStringExtra(KEY_VIDEO_TITLE);
        String resourceId = intentData.getStringExtra(KEY_VIDEO_RESOURCE_ID);
        // Only an origin type of exactly 1 counts as a micro course start; a missing extra reads
        // as 0, and any other value is treated the same as other sources.
        boolean isStartByMicro = intentData.getIntExtra(KEY_ORIGIN_TYPE, 0) == 1;

        mBaseVV = (BaseVideoComponentView) findViewById(R.id.bvcv);
        // The callback is attached before loadAndPlay is called below, so it is in place from the
        // start of loading.
        mBaseVV.setPlayCallback(mCallback);

        setTitleText(videoTitle);
        hideHead();

        Video video = new Video();
        video.setTitle(videoTitle);
        video.setVideoId(videoId);
        // Playback always starts at position 0, and no saved position is read from the intent.
        video.setLastPosition(0);

        // The fourth argument is true here and false in VideoPlayFragment; apart from the context,
        // this is the only difference between the two loadAndPlay calls.
        mBaseVV.loadAndPlay(this, video, resourceId, true, isStartByMicro);
    }

    @Override
    public void onBackPressed() {
        // The player is notified while it is still alive, before finish() tears the activity down.
        mBaseVV.clickBackPressed(); //调用视频map打点
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * Routing the player's back button through onBackPressed gives it the same notify-then-finish
     * handling as the system back key.
     */
    private BaseVideoPlayCallbackImpl mCallback = new BaseVideoPlayCallbackImpl() {
        @Override
        public void onBackButtonPressed() {
            onBackPressed();
        }

        @Override
        public void onPrepareError() {
            showErrorView();
        }

        @Override
        public void onGetVideoUrlInvalid() {
            showEmptyView();
        }
    };
}
