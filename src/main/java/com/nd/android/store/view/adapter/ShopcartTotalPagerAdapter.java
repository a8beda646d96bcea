/*
 * Pages a list of total strings through a ViewPager two at a time, one at the top and one at the
 * bottom of each page. Page views are inflated once per position, kept in pageCache, and rebound
 * on each instantiateItem. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged, such as the one from setPageItems, drops and recreates all pages so they
 * pick up the new text.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.android.store.R;

import java.util.HashMap;
import java.util.List;

public class ShopcartTotalPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private HashMap<Integer, ViewGroup> pageCache = new HashMap<Integer, ViewGroup>();
    private List<String> pageItems;

    public ShopcartTotalPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPageItems(List<String> items) {
        pageItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (pageItems == null) {
            return 0;
        }
        // Rounds up: 5 strings give 3 pages, and 4 give 2.
        if (pageItems.size() % 2 == 0) {
            return pageItems.size() / 2;
        } else {
            return pageItems.size() / 2 + 1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is returned as its own view, so the key object is the view itself.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view is reused after destroyItem removed it from the container, so each
        // position's view must have no parent before addView.
        ViewGroup pageView = pageCache.get(position);
        if (pageView == null) {
            pageView = createPageView();
            pageCache.put(position, pageView);
        }
        bindPage(pageView, position);
        container.addView(pageView);
        return pageView;
    }

    private ViewGroup createPageView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.store_activity_shopcart_total_item, null);
        return view;
    }

    private void bindPage(ViewGroup pageView, int position) {
        TextView top = (TextView) pageView.findViewById(R.id.tv_total_top);
        TextView bottom = (TextView) pageView.findViewById(R.id.tv_total_bottom);
        // Page 2 shows items 4 and 5. If there is no item 5, the bottom text is cleared.
        int index = position * 2;
        top.setText(pageItems.get(index));
        if(index + 1 < pageItems.size()){
            bottom.setText(pageItems.get(index + 1));
        } else {
            bottom.setText("");
        }
    }
}
