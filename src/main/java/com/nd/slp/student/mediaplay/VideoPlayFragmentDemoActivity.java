/*
 * Puts a VideoPlayFragment for fixed sample ids into the content area, hides the title bar in
 * landscape and shows it in portrait. A back press while landscape is requested returns the screen
 * to portrait instead of leaving.
 */
package com.nd.slp.student.mediaplay;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.slp.student.baselibrary.TitleActivity;

public class VideoPlayFragmentDemoActivity extends TitleActivity {
    private static final String TAG = "VideoPlayFragmentDemoActivity";
    private VideoPlayFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds into the base frame's content container, which super.onCreate has already bound.
        setContentView(R.layout.activity_video_play_framgent_demo);
        //测试视频
        String title = "测试视频";
        String videoId = "10052";
        String resourceId = "e16de5ac-bcd8-47cb-b3f2-ea3292bc78f4";
        setTitleText(title);
        mFragment = VideoPlayFragment.getInstance(videoId, title, resourceId, 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.rl_container_vp, mFragment).commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fragment is told first; the new orientation is then read from the current resources
        // rather than from newConfig.
        mFragment.updateOrientation();
        //切换变窗
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideHead();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showHead();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a requested landscape is caught: the first back returns to portrait and a second
        // one leaves, while a sensor-driven landscape goes straight to the default back.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            super.onBackPressed();
        }
    }


}
