/*
 * Shows two forum tabs, hot sections and hot posts, in a ViewPager with a TabLayout strip, and
 * reports an analytics event when a tab is selected. newInstance stores the requested page in the
 * arguments and sets the static HOT_SECTION and HOT_POST indexes from the language, swapping them
 * for Arabic. The adapter reads those indexes to decide which fragment sits at each position, so
 * newInstance must run before the view is built. Titles follow the same mirrored order, and the
 * tab listener tells the tabs apart by their title text.
 */
package com.nd.schoollife.ui.community.view;

import android.app.Activity;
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
import com.nd.forum.fragment.forum.impl.HotForumListFragment;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.ui.square.view.widget.SubscribeView;

import lib.dependency.nd.com.forumui.R;

import utils.LanguageUtils;

public class ForumHotView extends Fragment {

    public static final int ITEM_SUM = 2;
    public static final String PAGE = "page";
    /**
     * Pager positions of the two tabs; they are mutable statics shared by every instance, so each
     * newInstance call resets them for all.
     */
    public static int HOT_POST = 1;
    public static int HOT_SECTION = 0;
    private ViewPager mMainViewPager;
    private Activity mContext;
    private View mRootView;
    private MyGroupViewAdapter mAdapter;
    private TabLayout mIndicator;

    public static ForumHotView newInstance(int page) {
        // tab order is mirrored for right-to-left languages
        if (LanguageUtils.isArabic()) {
            HOT_SECTION = 1;
            HOT_POST = 0;
        } else {
            HOT_SECTION = 0;
            HOT_POST = 1;
        }
        ForumHotView f = new ForumHotView();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, page);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // Without arguments the pager opens on the hot-section index.
        int currentItem = HOT_SECTION;
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentItem = bundle.getInt(PAGE, HOT_SECTION);
        }

        mRootView = inflater.inflate(R.layout.forum_activity_square_mygroup, null);
        mMainViewPager = ((ViewPager) mRootView.findViewById(R.id.vp_square_mygroup));
        mIndicator = (TabLayout) mRootView.findViewById(R.id.indicator_square_mygroup);
        mAdapter = new MyGroupViewAdapter(getChildFragmentManager(), mContext);
        mMainViewPager.setAdapter(mAdapter);

        mIndicator.setTabMode(TabLayout.MODE_FIXED);
        mIndicator.setupWithViewPager(mMainViewPager);

        mIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is identified by comparing its title with the hot-community string, so
                // the event chosen depends on getPageTitle returning exactly that text.
                if (tab.getText().equals(getContext().getString(R.string.forum_str_square_hot_community))) {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_view_hot_section");
                } else {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_view_hot_post");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // For Arabic the requested index is mirrored: 0 becomes 1 and 1 becomes 0.
        if (LanguageUtils.isArabic()) {
            currentItem = 1 - currentItem;
        }
        mMainViewPager.setCurrentItem(currentItem);
        return mRootView;
    }

    /**
     * Caches one fragment per tab in its fields, so repeated getItem calls for a position return
     * the same instance.
     */
    static class MyGroupViewAdapter extends FragmentPagerAdapter {
        private SubscribeView mAllView;
        private BaseForumListFragment mHotView;
        private Context mContext;

        public MyGroupViewAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
        }

        public Fragment getItem(int position) {
            // HOT_POST and HOT_SECTION are read at call time, so in Arabic position 0 holds the
            // subscribe list and position 1 the hot forum list.
            if (position == HOT_POST) {
                if (mAllView == null) {
                    mAllView = SubscribeView.newInstance(1);
                }
                return mAllView;
            } else if (position == HOT_SECTION) {
                if (mHotView == null) {
                    mHotView = HotForumListFragment.newInstance();
                }
                return mHotView;
            } else {
                // Only reached for positions other than 0 and 1; getCount limits the pager to
                // those two.
                return null;
            }
        }

        @Override
        public int getCount() {
            return ITEM_SUM;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles mirror the same way as getItem, keeping the hot-community title on the
            // position that holds the hot forum list.
            if (LanguageUtils.isArabic()) {
                return (position == 1) ? mContext.getString(R.string.forum_str_square_hot_community) : mContext.getString(R.string.forum_str_square_hot_post);
            } else {
                return (position == 0) ? mContext.getString(R.string.forum_str_square_hot_community) : mContext.getString(R.string.forum_str_square_hot_post);
            }
        }
    }
}
