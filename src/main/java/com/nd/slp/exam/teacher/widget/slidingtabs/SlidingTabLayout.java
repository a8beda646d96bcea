/*
 * Builds one tab per page of a ViewPager's adapter inside a single horizontal LinearLayout and
 * keeps the tabs' look in step with the pager. setCustomTabView must come before setViewPager,
 * because each tab is inflated from the stored layout id and its title is found by the stored text
 * id. setViewPager fills the strip and makes each tab's click call setCurrentItem. It also
 * registers its own page listener, which runs markSelected on every page selection and passes each
 * event on to the listener given to setOnPageChangeListener. markSelected recolours the titles,
 * shows one indicator and sets the selected state.
 */
package com.nd.slp.exam.teacher.widget.slidingtabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one a page of a ViewPager with the page's title: a tap shows the page, and the
 * page shown marks its tab (its title in the indicator colour and its indicator view shown).
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child. It holds the tabs in adapter order, so child index i is page
     * i.
     */
    private final LinearLayout mTabStrip;
    private int mTabLayoutId;
    private int mTabTextViewId;
    private int mTabIndicatorId;
    private boolean mDistributeEvenly;
    private int mIndicatorColor;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * mListener is the caller's listener. mPageChangeListener is the one this view registers on
     * the pager; it is kept so the next setViewPager can remove it from the old pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the visible width, which is what lets evenly distributed
        // tabs share that width.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabView(int layoutId, int textViewId, int indicatorId) {
        mTabLayoutId = layoutId;
        mTabTextViewId = textViewId;
        mTabIndicatorId = indicatorId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is kept. Called with no colours, colors[0] throws
        // ArrayIndexOutOfBoundsException.
        mIndicatorColor = colors[0];
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Read on each page event, so it may be set before or after setViewPager.
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Without this, the old pager would go on calling markSelected on tabs that now belong to
        // the new one.
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating against mTabStrip without attaching gives the tab
            // LinearLayout.LayoutParams, which the cast below relies on.
            View tab = LayoutInflater.from(getContext()).inflate(mTabLayoutId, mTabStrip, false);
            ((TextView) tab.findViewById(mTabTextViewId)).setText(adapter.getPageTitle(i));
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Zero width with weight 1 gives every tab an equal share of the strip; for
                // example, three tabs in a 900 px strip get 300 px each.
                params.width = 0;
                params.weight = 1;
            }
            // A fixed copy of the loop index for the click listener, so tapping the third tab
            // calls setCurrentItem(2).
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                markSelected(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // Marks the tab of the page already shown, since onPageSelected fires only on later
        // changes.
        markSelected(viewPager.getCurrentItem());
    }

    /**
     * Walks every tab. The tab at position gets the indicator colour, a visible indicator and the
     * selected state; the others get their own colours back, an invisible indicator and no
     * selection. A position outside the tabs leaves all of them unselected.
     */
    private void markSelected(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            TextView title = (TextView) tab.findViewById(mTabTextViewId);
            // On a title's first visit its text colours are saved in its tag, before any
            // recolouring, so later calls can restore the layout's own colour after the indicator
            // colour was applied.
            if (title.getTag() == null) {
                title.setTag(title.getTextColors());
            }
            title.setTextColor(i == position ? ColorStateList.valueOf(mIndicatorColor) : (ColorStateList) title.getTag());
            View indicator = tab.findViewById(mTabIndicatorId);
            // A tab with no view of the indicator id, as with the two-argument setCustomTabView,
            // skips this block.
            if (indicator != null) {
                // The width is applied only here, so a width set by setSlidingWidth shows from the
                // next page selection or setViewPager; 0 or less keeps the layout's width.
                if (mSlidingWidth > 0) {
                    indicator.getLayoutParams().width = mSlidingWidth;
                }
                // INVISIBLE rather than GONE keeps the indicator's space, so the tabs do not shift
                // when the selection moves.
                indicator.setVisibility(i == position ? VISIBLE : INVISIBLE);
            }
            // Lets state drawables in the tab layout follow the selection.
            tab.setSelected(i == position);
        }
    }

    private int mSlidingWidth;

    /** Sets the width in pixels of each tab's indicator. */
    public void setSlidingWidth(int width) {
        mSlidingWidth = width;
    }

    /** Tabs from layoutId with their title in textViewId, and no indicator view. */
    public void setCustomTabView(int layoutId, int textViewId) {
        setCustomTabView(layoutId, textViewId, 0);
    }
}
