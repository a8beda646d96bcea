/*
 * Hosts a two-tab group statistics screen that uses a RadioGroup to swap between a publish
 * fragment and a history list fragment. afterCreate requires a non-empty group_id extra and
 * otherwise finishes; an optional vote_info extra prefills the publish tab. Prefill data reaches
 * the publish fragment either directly or by waiting in mVoteInfo until the checked-change
 * listener runs. ReCreateVoteEvent instances posted on the default EventBus request a refill while
 * the screen is alive. mPendingVoteInfo carries such a request across a period when fragment
 * transactions cannot be committed.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.BaseActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.GroupStatisticsListFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.PublishStatisticsFragment;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class GroupStatisticsActivity extends BaseActivity {
    private RadioGroup mRadioGroup;
    private RadioButton mRadioCreate;
    private String mGroupId;
    /**
     * Info waiting to be handed to the publish fragment by the checked-change listener; it is
     * cleared once used.
     */
    private VoteInfo mVoteInfo;
    private PublishStatisticsFragment mCreateStatisticsFragment;
    private GroupStatisticsListFragment mGroupStatisticsListFragment;
    /**
     * Refill request that arrived after the state was saved; it is consumed in onResume.
     */
    private VoteInfo mPendingVoteInfo;

    /**
     * 群统计入口
     */
    public static void start(Context context, String bizContextId, String gid) {
        Intent intent = new Intent();
        intent.setClass(context, GroupStatisticsActivity.class);
        // The group id is mandatory; afterCreate finishes the activity when it is missing or
        // empty.
        intent.putExtra("group_id", gid);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    public static void start(Context context, String bizContextId, String gid, VoteInfo voteInfo) {
        Intent intent = new Intent();
        intent.setClass(context, GroupStatisticsActivity.class);
        intent.putExtra("group_id", gid);
        intent.putExtra("bizContextId", bizContextId);
        intent.putExtra("vote_info", voteInfo);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registration happens before the group id check, so an activity that finishes right away
        // is still unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ndvote_group_statistics_activity);
        String stringExtra = getIntent().getStringExtra("group_id");
        if (stringExtra != null && stringExtra.length() != 0) {
            this.mGroupId = stringExtra;
            initView();
            // The instanceof test also covers a missing extra, which is null. Without info,
            // checking the publish tab fires the listener, which shows the publish fragment with
            // nothing to prefill.
            if (getIntent().getSerializableExtra("vote_info") instanceof VoteInfo) {
                reCreateStatistics((VoteInfo) getIntent().getSerializableExtra("vote_info"));
            } else {
                mRadioCreate.setChecked(true);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void setTitle(String title) {
        // A null title is shown as an empty one, and nothing happens when there is no support
        // action bar.
        if (title == null) {
            title = "";
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    private void initView() {
        String month = "";
        initTitleView(month);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_group_header);

        mRadioCreate = (RadioButton) findViewById(R.id.rb_group_header_publish);
        mRadioGroup.setOnCheckedChangeListener(onRadioGroupClickListener());
    }

    private RadioGroup.OnCheckedChangeListener onRadioGroupClickListener() {
        return (RadioGroup group, int checkedId) -> {
            if (checkedId == R.id.rb_group_header_publish) {
                // Clearing after use keeps a later switch back to this tab from prefilling the
                // same info again.
                showPublishFragment(mVoteInfo);
                mVoteInfo = null;
            } else if (checkedId == R.id.rb_group_header_list) {
                showListFragment();
            }
        };
    }

    /**
     * If the tab is not checked yet, stores the info before checking the tab, so the listener passes
     * it to the publish fragment. Otherwise the info goes to the publish fragment directly.
     */
    public void reCreateStatistics(VoteInfo voteInfo) {
        if (mRadioCreate.isChecked()) {
            showPublishFragment(voteInfo);
        } else {
            this.mVoteInfo = voteInfo;
            // Checking the button makes the RadioGroup call its listener at once, so mVoteInfo is
            // already set when showPublishFragment reads it.
            mRadioCreate.setChecked(true);
        }
    }

    private void showPublishFragment(VoteInfo info) {
        StatisticsUtils.aspectStatisticsEvent(this, "IM_moblieGroupstatistics_statistics_return_click", null);
        findViewById(R.id.layout_statistics_container).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_statistics_list_container).setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Before creating a new fragment, this reuses one the fragment manager already holds in
        // the container, for example one restored after recreation.
        if (this.mCreateStatisticsFragment == null) {
            this.mCreateStatisticsFragment = (PublishStatisticsFragment) getSupportFragmentManager().findFragmentById(R.id.layout_statistics_container);
        }
        if (this.mCreateStatisticsFragment == null) {
            this.mCreateStatisticsFragment = PublishStatisticsFragment.newInstance(mBizContextId, this.mGroupId, info);
            beginTransaction.add(R.id.layout_statistics_container, this.mCreateStatisticsFragment);
        } else if (info != null) {
            this.mCreateStatisticsFragment.reCreateStatistics(info);
        }
        beginTransaction.show(this.mCreateStatisticsFragment);
        // commit fails once the instance state has been saved, which is why the event handler
        // checks isStateSaved first.
        beginTransaction.commit();
    }

    private void showListFragment() {
        StatisticsUtils.aspectStatisticsEvent(this, "IM_moblieGroupstatistics_statistics_history_click", null);
        findViewById(R.id.layout_statistics_list_container).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_statistics_container).setVisibility(View.GONE);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The list fragment is created once per activity instance and reused on later tab
        // switches.
        if (mGroupStatisticsListFragment == null) {
            mGroupStatisticsListFragment = GroupStatisticsListFragment.newInstance(mBizContextId, mGroupId);
            beginTransaction.add(R.id.layout_statistics_list_container, mGroupStatisticsListFragment);
        }
        beginTransaction.show(mGroupStatisticsListFragment);
        beginTransaction.commit();
    }

    /**
     * Carries the VoteInfo that refills the publish tab; onEventMainThread receives it.
     */
    public static class ReCreateVoteEvent implements Serializable {
        private VoteInfo mVoteInfo;

        public ReCreateVoteEvent(VoteInfo mVoteInfo) {
            this.mVoteInfo = mVoteInfo;
        }

        public VoteInfo getVoteInfo() {
            return this.mVoteInfo;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPendingVoteInfo != null) {
            VoteInfo info = mPendingVoteInfo;
            // The field is cleared before the call so the same request is not replayed on a later
            // resume.
            mPendingVoteInfo = null;
            reCreateStatistics(info);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Events with a null VoteInfo are ignored. The refill runs 100
     * ms later on the main looper, or at the next resume if the state is already saved then.
     */
    public void onEventMainThread(ReCreateVoteEvent event) {
        if (event != null && event.getVoteInfo() != null) {
            Handler mHandler = new Handler(getMainLooper());
            mHandler.postDelayed(() -> {
                // Only the most recent deferred request is kept; a second one before the next
                // resume overwrites the first.
                if (getSupportFragmentManager().isStateSaved()) {
                    mPendingVoteInfo = event.getVoteInfo();
                } else {
                    GroupStatisticsActivity.this.reCreateStatistics(event.getVoteInfo());
                }
            }, 100);
        }
    }
}
