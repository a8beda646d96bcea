/*
 * Base screen that lays out a tab strip above a ViewPager and leaves the pages to the subclass,
 * since the activity passes itself to the adapter as its ITabViewpagerAdapter. onCreate must set
 * the layout before initView, which looks up both views by id.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.component.slp.student.adapter.BaseTabViewpagerAdapter;
import com.nd.sdp.component.slp.student.adapter.ITabViewpagerAdapter;
import com.nd.sdp.slp.sdk.view.TitleActivity;

/**
 * tab形式的页面基类
 */
public abstract class BaseTabViewPagerActivity extends TitleActivity implements ITabViewpagerAdapter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab_viewpager);
        initView();
    }

    private void initView() {
        TabLayout tabLayout = (TabLayout)findView(R.id.slp_knowledge_tab);
        ViewPager viewPager = (ViewPager)findView(R.id.slp_viewpager);
        BaseTabViewpagerAdapter baseTabViewpagerAdapter = new BaseTabViewpagerAdapter(getSupportFragmentManager());
        baseTabViewpagerAdapter.setTabviewAdapterImpl(this);
        viewPager.setAdapter(baseTabViewpagerAdapter);
        // This is called after setAdapter, so setupWithViewPager builds the tabs from pages the
        // adapter already has and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }


}
