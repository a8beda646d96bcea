/*
 * Hosts two child fragments behind a two-tab strip: the first tab shows FindProblemHomeFragment
 * and the second shows EnhancementFragment. Each is created on first selection and reused
 * afterward. Selecting a tab hides the fragment shown before and shows the chosen one, tracking it
 * in mCurrentFragment. While this fragment exists, it listens on the event bus for goTabPageExam
 * and opens the exam list page when that event arrives.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class FindProblemEnhanceFragment extends StudentFragment {

    public static final String TAG = StudentFragment.class.getSimpleName();

    private TabLayout mTabLayout;
    private List<String> tabTitles;

    private Fragment mCurrentFragment;
    private FindProblemHomeFragment mFragmentIssueDiscover;
    private EnhancementFragment mFragmentEnhancement;
    
    /**
     * Registered in onCreated and unregistered in onDestroy; the event payload is ignored.
     */
    private EventReceiver goExamEventReceiver = new EventReceiver<Object>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onEvent(String busEvent, Object data) {
            AppFactory.instance().getIApfPage().goPage(getActivity(), "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list");
        }
    };

    public FindProblemEnhanceFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregisterReceiver(goExamEventReceiver);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_problem_enhance;
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {

        EventBus.registerReceiver(goExamEventReceiver, "goTabPageExam");
        // Reports this screen's platform function event, using the application context.
        SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getFenXi_ChaYouJianDuan());
        initTabs();
    }

    private void initTabs() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        // The listener is attached before any tab is added because TabLayout selects the first tab
        // added. That selection fires onTabSelected and shows position 0; attached later, no child
        // fragment would appear until a tab is tapped.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                changeFragmentView(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.issue_discover));
        tabTitles.add(getString(R.string.slp_title_advance_res));

        for (String name : tabTitles) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(name);
            mTabLayout.addTab(tab);
        }
    }
    
    /**
     * Positions 0 and 1 map to the two lazily created fragments. Any other position leaves
     * fragment null, which showFragment ignores.
     */
    private void changeFragmentView(int position) {
        Log.i(TAG, "changeFragmentView #position " + position);
    
        Fragment fragment = null;
        if(position == 0){
            if (mFragmentIssueDiscover == null) {
                mFragmentIssueDiscover = new FindProblemHomeFragment();
            }
            fragment = mFragmentIssueDiscover;
        }else if(position == 1){
            if (mFragmentEnhancement == null) {
                mFragmentEnhancement = new EnhancementFragment();
            }
            fragment = mFragmentEnhancement;
        }

        showFragment(fragment);
    }
    
    /**
     * The previous fragment is hidden in its own transaction, committed with state loss allowed so
     * it does not throw after the state has been saved. The new fragment and its hash code are
     * then passed to the inherited two-argument showFragment.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
    
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).commitAllowingStateLoss();
            }

            showFragment(fragment, fragment.hashCode());
            mCurrentFragment = fragment;
        }
    }
}
