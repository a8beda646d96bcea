/*
 * Shows a looping ViewPager of banner images with a row of dots laid over its bottom centre. With
 * more than one item, page 0 and page mCount + 1 are treated as copies, and the page listener
 * jumps silently from them to the real item, so swiping never reaches an end; page 1 is the first
 * real item. setItems must run before setOnItemClickListener, which rebuilds the pages on the same
 * adapter.
 */
package com.nd.slp.sdk.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A looping pager of banner images with a row of dots that marks the item shown.
 */
public class SlpBannerView extends FrameLayout {

    private final ViewPager mPager;

    private final LinearLayout mIndicator;

    private BannerItemAdapter mAdapter;

    /**
     * Counts the real items, not the pages; with more than one item the listener treats pages 0
     * through mCount + 1 as the full range.
     */
    private int mCount;

    public SlpBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(mIndicator, indicatorParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The first and last pages are copies: move to the item they copy.
                if (mCount > 1 && position == 0) {
                    // Example with 3 items: the pages are 0 to 4, so landing on 0 jumps to page 3,
                    // the last real item, and landing on 4 jumps to page 1. The jump fires
                    // onPageSelected again for the real page, which then marks its dot.
                    mPager.setCurrentItem(mCount, false);
                } else if (mCount > 1 && position == mCount + 1) {
                    mPager.setCurrentItem(1, false);
                } else {
                    // Real page p maps to dot p - 1; with a single item there are no copies, so
                    // the page index is the dot index.
                    markIndicator(mCount > 1 ? position - 1 : position);
                }
            }
        });
    }

    public SlpBannerView setItems(List<String> urls) {
        // A null list throws NullPointerException here; an empty one gives no dots and no jump.
        mCount = urls.size();
        mAdapter = new BannerItemAdapter(urls, true);
        mPager.setAdapter(mAdapter);
        mIndicator.removeAllViews();
        // Each dot is 6 dp, converted to pixels through the density (18 px at density 3), with
        // half a dot of gap on each side and a full dot above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            // Each dot gets its own GradientDrawable, so markIndicator can recolor the dots one at
            // a time.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            mIndicator.addView(dot, params);
        }
        if (mCount > 1) {
            // Starts on page 1, the first real item, not on the copy at page 0.
            mPager.setCurrentItem(1, false);
        }
        // Marks the first dot here so it is lit even when no page change is reported, as with a
        // single item.
        markIndicator(0);
        return this;
    }

    public SlpBannerView setOnItemClickListener(BannerItemAdapter.OnItemClickListener listener) {
        // mAdapter is null until setItems has run, so calling this first throws
        // NullPointerException.
        mAdapter.setOnItemClickListener(listener);
        // Pages built before the listener have none: build them again with it.
        int current = mPager.getCurrentItem();
        mPager.setAdapter(mAdapter);
        // setAdapter resets the pager's position, so the saved page is restored without animation
        // to keep the same banner on screen.
        mPager.setCurrentItem(current, false);
        return this;
    }

    public void setIndicatorVisiable(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    private void markIndicator(int index) {
        // Colors only the dot at index white and the rest grey; an index outside the range leaves
        // every dot grey. The cast relies on the GradientDrawable backgrounds set in setItems.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((GradientDrawable) mIndicator.getChildAt(i).getBackground())
                    .setColor(i == index ? Color.WHITE : Color.GRAY);
        }
    }
}
