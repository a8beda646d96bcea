/*
 * Shows the user's own posts and the posts they joined as two tabs in a ViewPager linked to a
 * TabLayout, and reports an analytics event when a tab is selected. newInstance puts the requested
 * tab in the arguments, onCreateView turns it into the pager's starting position, and the adapter
 * builds one SubscribeView per position. The tab listener tells the tabs apart by their title
 * text, so getPageTitle and that comparison must stay in step.
 */
package com.nd.schoollife.ui.community.view;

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
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.ui.square.view.widget.SubscribeView;

import lib.dependency.nd.com.forumui.R;

public class PostListSquareView extends Fragment {

    public static final int ITEM_SUM = 2;
    public static final int MY_JOIN = 1;
    /**
     * Position 0 holds the my-send list and position 1 the my-join list, matching getItem and
     * getPageTitle.
     */
    private static final int MY_SEND = 0;
    private ViewPager mMainViewPager;
    private Context mContext;
    private View mRootView;
    private MyGroupViewAdapter mAdapter;
    private TabLayout mIndicator;

    public static PostListSquareView newInstance(int tab) {
        PostListSquareView f = new PostListSquareView();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.forum_activity_square_mygroup, null);
        mMainViewPager = ((ViewPager) mRootView.findViewById(R.id.vp_square_mygroup));
        mIndicator = (TabLayout) mRootView.findViewById(R.id.indicator_square_mygroup);
        mAdapter = new MyGroupViewAdapter(getChildFragmentManager(), mContext);
        mMainViewPager.setAdapter(mAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only the value MY_JOIN opens the second tab; any other value, or a missing key,
            // opens position 0.
            int page = bundle.getInt("tab", MY_SEND);
            if (page == MY_JOIN) {
                mMainViewPager.setCurrentItem(MY_JOIN);
            } else {
                mMainViewPager.setCurrentItem(MY_SEND);
            }
        }
        // Called after setCurrentItem so the tabs are built from the adapter's titles with the
        // chosen page already current.
        mIndicator.setupWithViewPager(mMainViewPager);

        mIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab whose title is not the my-send string is reported as the joined-posts
                // view.
                if (tab.getText().equals(getString(R.string.forum_square_mygroup_tag_my_send))) {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_my_view_post");
                } else {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_my_view_join_post");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return mRootView;
    }


    /**
     * Caches the two SubscribeView fragments in fields so each position keeps returning the same
     * instance.
     */
    static class MyGroupViewAdapter extends FragmentPagerAdapter {
        private SubscribeView mMyJoinView;
        private SubscribeView mMySendView;
        private Context mContext;

        public MyGroupViewAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
        }

        public Fragment getItem(int position) {
            if (position == 0) {
                if (mMySendView == null) {
                    mMySendView = SubscribeView.newInstance(3);
                }
                return mMySendView;
            } else if (position == 1) {
                if (mMyJoinView == null) {
                    mMyJoinView = SubscribeView.newInstance(4);
                }
                return mMyJoinView;
            } else {
                // Not reached in practice, since getCount limits the pager to positions 0 and 1.
                return null;
            }
        }

        @Override
        public int getCount() {
            return ITEM_SUM;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (position == 0) ? mContext.getString(R.string.forum_square_mygroup_tag_my_send) : mContext.getString(R.string.forum_square_mygroup_tag_my_join);
        }

    }
}
