// Stand-in for the maker's common UI library: a tab strip whose tabs are the given items (their text is the item's
// toString); selecting a tab tells the listener.
package com.nd.sdp.android.common.ui.tablayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NDExtTabLayout extends FrameLayout {
    private final TabLayout mTabLayout;

    public interface OnTabSelectListener<T> {
        void onTabSelected(List<T> items);
    }

    public NDExtTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public <T> void init(List<T> items, final OnTabSelectListener<T> listener) {
        final List<T> tabs = new ArrayList<>(items);
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        for (T item : tabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(String.valueOf(item)), false);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(tabs);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void select(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
