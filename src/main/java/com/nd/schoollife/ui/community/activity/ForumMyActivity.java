/*
 * Builds the user's forum as a two-page pager with tabs: page 0 is a SquareMyGroupView and page 1
 * a PostListSquareView. The base onCreate calls initFromBundle before initContentView, so tabId is
 * already set when the pager picks its first page.
 */
package com.nd.schoollife.ui.community.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.community.view.PostListSquareView;
import com.nd.schoollife.ui.square.activity.SquareMyGroupView;

import lib.dependency.nd.com.forumui.R;

/** The user's forum: the user's sections and the user's posts; PARAM_TAB_ID 1 opens on the posts. */
public class ForumMyActivity extends BaseSchoollifeActivity {
    private int tabId;

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        // This is read as an int extra. A missing extra, or one stored as text, gives 0, because
        // getIntExtra returns the default on a type mismatch, unlike the square's readInt, which
        // parses text.
        tabId = getIntent().getIntExtra("PARAM_TAB_ID", 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.forum_activity_tab_pages);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.forum_my_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_forum_pages);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? SquareMyGroupView.newInstance(0) : PostListSquareView.newInstance(0);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.forum_my_tab_sections : R.string.forum_my_tab_posts);
            }
        });
        // Only 1 opens the posts page; 0, 2 or any other value opens the sections page.
        pager.setCurrentItem(tabId == 1 ? 1 : 0);
        ((TabLayout) findViewById(R.id.tl_forum_tabs)).setupWithViewPager(pager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow finishes this screen instead of navigating to a declared parent.
        finish();
        return true;
    }
}
