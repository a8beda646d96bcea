/*
 * Shows the user's forums as two swipeable tabs: page 0 holds MyForumListFragment.newInstance(1)
 * and page 1 holds MyForumListFragment.newInstance(2). newInstance stores the starting tab under
 * the "tab" argument. onCreateView inflates the layout, attaches the pager adapter, picks the
 * starting page from that argument and links the TabLayout to the pager. It then reports an
 * analytics event, and reports another each time the user switches tabs. The nested adapter
 * creates each page fragment once and keeps it in a field.
 */
package com.nd.schoollife.ui.square.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.forum.fragment.forum.BaseForumListFragment;
import com.nd.forum.fragment.forum.impl.MyForumListFragment;
import com.nd.schoollife.common.helper.EventReporter;

import lib.dependency.nd.com.forumui.R;

@SuppressWarnings("deprecation")
public class SquareMyGroupView extends Fragment {

    private Context context;

    private View rootView;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private SquareMyGroupPagerAdapter pagerAdapter;

    public SquareMyGroupView() {

    }

    /**
     * Only index 1 opens the second page. Any other value, such as 0, 2 or -1, opens the first
     * page.
     */
    public static SquareMyGroupView newInstance(int tabIndex) {
        SquareMyGroupView fragment = new SquareMyGroupView();

        Bundle args = new Bundle();
        args.putInt("tab", tabIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        // Inflates without a parent, so the root's layout params are not resolved against the
        // container. The fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.forum_activity_square_mygroup, null, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_square_mygroup);
        tabLayout = (TabLayout) rootView.findViewById(R.id.indicator_square_mygroup);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the host activity.
        pagerAdapter = new SquareMyGroupPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);

        Bundle args = getArguments();
        if (args != null) {
            int tabIndex = args.getInt("tab", 0);
            // The page is set before setupWithViewPager, so the linked TabLayout starts on the
            // same tab as the pager.
            if (tabIndex == 1) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }

        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Sent once per view creation with the subscription event name, whichever page was chosen
        // above.
        EventReporter.getInstance().reportEvent(getContext(), "social_forum_my_view_subscription_section");
        // The listener is added after setupWithViewPager, so the selection made while linking does
        // not reach it. Tapping the already selected tab goes to onTabReselected and reports
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The event is chosen by comparing the tab's text with the "all" title string, so
                // it depends on getPageTitle returning that same string for page 0.
                if (tab.getText().equals(getString(R.string.forum_square_mygroup_tag_all))) {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_my_view_subscription_section");
                } else {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_my_view_manage_section");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        return rootView;

    }

    /**
     * FragmentPagerAdapter with a fixed count of 2. getItem builds each page lazily and returns
     * the cached instance on later calls. Positions other than 0 and 1 return null, but getCount
     * never allows them.
     */
    static class SquareMyGroupPagerAdapter extends FragmentPagerAdapter {
        private Context context;

        private BaseForumListFragment allFragment;
        private BaseForumListFragment managerFragment;


        public SquareMyGroupPagerAdapter(FragmentManager fm, Context ctx) {
            super(fm);
            this.context = ctx;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (allFragment == null) {
                    allFragment = MyForumListFragment.newInstance(1);
                }
                return allFragment;
            } else if (position == 1) {
                if (managerFragment == null) {
                    managerFragment = MyForumListFragment.newInstance(2);
                }
                return managerFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position other than 0 gets the manager title.
            if (position == 0) {
                return context.getString(R.string.forum_square_mygroup_tag_all);
            } else {
                return context.getString(R.string.forum_square_mygroup_tag_manager);
            }
        }

    }
}
