/*
 * Serves a fixed array of prebuilt views as pages: instantiateItem adds the view at a position to
 * the container and returns it as the page key, destroyItem removes it, and isViewFromObject
 * matches by identity.
 */
package com.nd.android.im.remindview.activity.remindList.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 列表PagerView适配器
 */
public class RemindListPagerAdapter extends PagerAdapter {

    private View[] mViews;
    private String[] mTitle;

    /**
     * The page count follows this array's length, and is zero when it is null.
     */
    public RemindListPagerAdapter(View... views) {
        mViews = views;
    }

    public void setTitles(String... title) {
        mTitle = title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews[position];
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title array or an out-of-range position gives an empty title.
        return position < 0 || mTitle == null || position >= mTitle.length ? "" : mTitle[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews[position]);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
