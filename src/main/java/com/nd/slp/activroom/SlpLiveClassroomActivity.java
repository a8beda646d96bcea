/*
 * Hosts the live classroom screen: a title bar whose right icon opens the history screen, and a
 * single ActivroomFragment in a container. On recreation it clears the restored back stack and
 * fragments before adding a fresh fragment, which is placed on the back stack. Back press finishes
 * the activity while at most one entry remains, so that fragment is never popped out of an
 * otherwise empty container.
 */
package com.nd.slp.activroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.slp.activroom.databinding.SlpArActivityClassroomBinding;
import com.nd.slp.activroom.fragment.ActivroomFragment;
import com.nd.slp.activroom.helper.IntentHelp;

import java.util.List;

/**
 * 直播课堂
 */
public class SlpLiveClassroomActivity extends BaseBindingActivity {
    private SlpArActivityClassroomBinding mBinding;
    private ActivroomFragment mActivroomFragment;

    private CommonTitleBar mCommonTitleBar;

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(SlpLiveClassroomActivity.this, R.layout.slp_ar_activity_classroom);
        mBinding.setActivity(this);
        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.slp_live_classroom_title);
        mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_activroom_ic_live_his);
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mFragmentManager = getSupportFragmentManager();
        // After recreation, the FragmentManager has already restored the old fragments and back
        // stack. They are removed so only the freshly created one below remains in the container.
        if (savedInstanceState != null) {
            mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            List<Fragment> fragmentList = mFragmentManager.getFragments();
            for (Fragment fragment : fragmentList) {
                // commitAllowingStateLoss lets the removal go through even if state has already
                // been saved.
                mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        //初始化fragment容器
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mActivroomFragment = ActivroomFragment.newInstance();
        transaction.replace(R.id.activroom_container, mActivroomFragment, ActivroomFragment.class.getName());
        // This gives the back stack exactly one entry, which onBackPressed treats as the bottom.
        transaction.addToBackStack(ActivroomFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClickTitleRight(View view) {
        // Opens the live classroom history screen.
        IntentHelp.toLiveClassroomHisActivity(this);
    }

    @Override
    public void onBackPressed() {
        // With one entry the default behaviour would pop the fragment and leave a blank container,
        // so the activity finishes instead.
        if (mFragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
