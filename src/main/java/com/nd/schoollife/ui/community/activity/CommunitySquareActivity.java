/*
 * Builds the square as a two-page pager with tabs. The base onCreate first calls initFromBundle,
 * which reads the starting tab, the hot page's starting section and whether to show the back
 * arrow. It then calls initContentView, which builds the layout, toolbar, pages and tabs from
 * those fields. Page 0 is a ForumHotView and page 1 a SubscribeView, and the toolbar's search item
 * opens SearchCommunityActivity.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.community.view.ForumHotView;
import com.nd.schoollife.ui.square.view.widget.SubscribeView;

import lib.dependency.nd.com.forumui.R;

/**
 * The forum's square: the hottest (the hot sections and hot posts, on the second tab the caller gives) and the newest
 * posts of the sections the user subscribes to. "forum_home_back_btn" "0" hides the back arrow. Its search button
 * opens the section search.
 */
public class CommunitySquareActivity extends BaseSchoollifeActivity {
    private int topPage;
    private int secondPage;
    private boolean showBack = true;

    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        topPage = readInt("top_page", 0);
        secondPage = readInt("second_page", ForumHotView.HOT_SECTION);
        // Only the exact text "0" hides the back arrow; a missing extra (null) or any other text
        // keeps it.
        showBack = !"0".equals(getIntent().getStringExtra("forum_home_back_btn"));
    }

    /** An extra given as a number (goPage) or as its text (the page's parameters). */
    private int readInt(String key, int defaultValue) {
        // The extra is read as an Object and parsed from its text, so both 1 and "1" give 1. A
        // missing extra, or text such as "x" that fails to parse, gives the default.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.forum_activity_tab_pages);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.forum_square_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_forum_pages);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when it has no fragment for that position yet, and
                // secondPage is handed to the hot page.
                return position == 0 ? ForumHotView.newInstance(secondPage) : SubscribeView.newInstance(2);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.forum_square_tab_hottest : R.string.forum_square_tab_newest);
            }
        });
        // Any value other than 1 opens the first page; for example, 2 or -1 both open the hottest
        // tab.
        pager.setCurrentItem(topPage == 1 ? 1 : 0);
        ((TabLayout) findViewById(R.id.tl_forum_tabs)).setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code with the id forum_search, which is the id
        // onOptionsItemSelected matches.
        MenuItem search = menu.add(Menu.NONE, R.id.forum_search, Menu.NONE, R.string.forum_search_forum);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(search, R.drawable.general_top_icon_search_android);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.forum_search) {
            startActivity(new Intent(this, SearchCommunityActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen instead of going to a declared parent screen.
        finish();
        return true;
    }
}
