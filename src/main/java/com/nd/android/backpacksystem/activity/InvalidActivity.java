/*
 * Shows a MybagFragment built with newInstance(false, -1L, true, true) in the bp_fl_mybag
 * container of its own layout. A progress bar mirrors that fragment's loading state, which arrives
 * through the OnRefreshListener callbacks; only NORMAL loads toggle the bar. A custom event is
 * sent on creation, and an "invalid" session spans each resume-to-pause.
 */
package com.nd.android.backpacksystem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.fragment.BasePullToRefreshFragment;
import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.commonResource.activity.SocialBaseCompatActivity;

public class InvalidActivity extends SocialBaseCompatActivity implements BasePullToRefreshFragment.OnRefreshListener {

    private MybagFragment mybagFragment;
    private ProgressBar mPbLoading;

    private void initView() {
        mPbLoading = (ProgressBar) findViewById(R.id.iPbLoading);
        // Only the intent extra value "noneed" hides the back button; otherwise the button
        // finishes this activity.
        String needBack = this.getIntent().getStringExtra("key_need_back_button");
        if ("noneed".equals(needBack)) {
            findViewById(R.id.btnIHeaderLeft).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnIHeaderLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        mybagFragment = MybagFragment.newInstance(false, -1L, true, true);
        // replace puts a fresh list fragment into the container on every onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.bp_fl_mybag, mybagFragment).commit();
    }

    @Override
    public void onAfterRefresh(BasePullToRefreshFragment.LoadType loadType) {
        // Other load types leave the bar as it is, so it tracks only the NORMAL loads that
        // onBeforeRefresh showed it for.
        if (loadType == BasePullToRefreshFragment.LoadType.NORMAL) {
            mPbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBeforeRefresh(BasePullToRefreshFragment.LoadType loadType) {
        if (loadType == BasePullToRefreshFragment.LoadType.NORMAL) {
            mPbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_activity_invalid);
        getWindow().setBackgroundDrawable(null);
        initView();
        CommUtil.sendCustomEvent(this, "social_backpack_invalid_item_list");
        // The title is blanked after initView, once the layout is in place.
        this.setTitle("");
    }

    @Override
    public void onRefreshing(BasePullToRefreshFragment.LoadType loadType) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommUtil.endSession(this, "invalid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommUtil.beginSession(this, "invalid");
    }


}
