/*
 * Hosts a GroupStatisticsListFragment in R.id.fragment_container, created with a null first
 * argument and the fixed id "53536572".
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.GroupStatisticsListFragment;

public class GroupListActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ndvote_activity_test_group_list);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment is added only on a fresh start; after recreation the FragmentManager
        // restores the existing one, so this check avoids a duplicate.
        if (savedInstanceState == null) {
        GroupStatisticsListFragment fragment = GroupStatisticsListFragment.newInstance(null, "53536572");
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
    }
}
