/*
 * A horizontally scrolling row of tabs driven by a `ViewPager`. `setViewPager` clears the strip,
 * installs `InternalPageChangeListener` on the pager and builds one tab per adapter page, from the
 * custom layout if one is set or else a default `TextView`. Taps on a tab go through
 * `TabTouchListener` to `setCurrentItem`. Pager scroll and selection events move the strip's
 * indicator and scroll the row so the current tab sits `titleOffset` from the left edge, and are
 * then forwarded to the listener given to `setOnPageChangeListener`. `setTabViewResources` and
 * `setDistributeEvenly` only affect tabs built afterwards, so call them before `setViewPager`.
 */
package com.nd.hy.android.hightech.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 能滚动的TabLayout */
public class SlidingTabLayout extends HorizontalScrollView {


    /**
     * ** 设置滑动时的Tab父布局
     */
    private final SlidingTabStrip tabStrip;

    /**
     * ** The {@link ViewPager} that hosts the tabs.
     */
    private ViewPager viewPager;

    /**
     * ** 每个Tab的内容描述
     */
    private SparseArray<String> contentDescriptions = new SparseArray<String>();

    /**
     * ** 外部设置的页面改变监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * ** Layout id for each Tab
     */
    private int tabLayoutResId;

    /**
     * ** 每一个Tab的Title的id TextView id
     */
    private int tabTitleViewId;

    /**
     * ** Title偏移值
     */
    private int titleOffset;

    /**
     * ** 是否平均显示
     */
    private boolean distributeEvenly;

    /**
     * ** 分发触摸事件时传给touchListener的View
     */
    View touchTarget;

    /**
     * ** OnTouchListener，分发触摸事件时回调
     */
    View.OnTouchListener touchListener;

    public SlidingTabLayout(final Context context) {
        this(context, (AttributeSet) null);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * `setFillViewport` lets the strip stretch to the full width when the tabs are narrower, which
     * the weights from `distributeEvenly` rely on.
     */
    public SlidingTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);


        // 设置滑条是否隐藏
        setHorizontalScrollBarEnabled(false);

        setFillViewport(true);

        // 24dp converted to pixels. For example, at density 3 this gives 72 px.
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);

        addView(tabStrip, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** tabStrip */
    public SlidingTabStrip getmTabStrip() {
        return tabStrip;
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * If you only require simple custmisation then you can use
     * <p/>
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(final TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /** 设置是否平均显示 */
    public void setDistributeEvenly(final boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** 设置Tab中的指示条的Colors */
    public void setSelectedIndicatorColors(final int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /** 设置指示条宽度是否与指定View的宽度一致 */
    public void setTabStripMatchText(boolean isIndicatorWidthMatchText, int matchViewId) {
        tabStrip.setIndicatorWidthMatchText(isIndicatorWidthMatchText, matchViewId);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}. When using {@link #setViewPager(ViewPager)}, you are
     * required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     */
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** 设置自定义Tab的布局id和标题TextView的id */
    public void setTabViewResources(final int layoutResId, final int tabTitleViewId) {
        this.tabLayoutResId = layoutResId;
        this.tabTitleViewId = tabTitleViewId;
    }

    /**
     * Removing the old tabs first means calling this again rebuilds the tabs instead of adding a
     * second set. A null pager leaves the strip empty.
     */
    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {

            // This replaces whatever listener the pager had, which is why outside listeners must
            // be passed through `setOnPageChangeListener`.
            viewPager.setOnPageChangeListener(new InternalPageChangeListener());

            populateTabStrip();
        }
    }

    /**
     * Create the default view to be used for a tab in this
     * {@link SlidingTabLayout}. The default view uses the theme's
     * selectableItemBackground as its background.
     */
    protected TextView createDefaultTabView(final Context context) {
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        if (Build.VERSION.SDK_INT >= 14) {
            textView.setAllCaps(true);
        }

        // 16dp of padding on every side; for example, 32 px at density 2.
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * Needs a pager with an adapter set. `setText` needs a `TextView`, found either by
     * `tabTitleViewId` inside the custom layout or as the tab view itself.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();

        final View.OnTouchListener tabTouchListener = new TabTouchListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutResId != 0) {
                tabView = LayoutInflater.from(getContext())
                        .inflate(tabLayoutResId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            // A width of 0 with weight 1 gives each tab an equal share of the strip. The cast
            // requires `LinearLayout` params, which `createDefaultTabView` sets.
            if (distributeEvenly) {
                final LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnTouchListener(tabTouchListener);

            // No description is set for a position that has none stored.
            final String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Only the initial selection is marked here; `onPageSelected` updates it later.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Restores the scroll position for the current page once the view is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * ** 根据Tab的代号滚动到当前的位置
     */
    private void scrollToTab(final int tabIndex, final int positionOffset) {
        // Out-of-range indexes are ignored. The target is the tab's left edge plus the swipe
        // offset, minus `titleOffset`, except for the first tab at rest, which stays flush left.
        // Example: tab 2 with left 300, offset 0 and `titleOffset` 48 scrolls to 252.
        final int tabStripChildCount = tabStrip.getChildCount();

        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        final View selectedChild = tabStrip.getChildAt(tabIndex);

        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event is also passed to `touchListener` with `touchTarget` before normal dispatch,
        // but only when both fields are set.
        if (touchListener != null && touchTarget != null) {
            touchListener.onTouch(touchTarget, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Supplies the indicator color for each page position.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);
    }

    //Tab点击监听
    private class TabTouchListener implements OnTouchListener {
        /**
         * A press records the raw Y. A vertical move of more than 10 raw pixels marks a drag and
         * returns false, so the scroll view keeps the gesture. A release without a drag selects
         * the page of the touched tab. Returning true on the press keeps later events of the
         * gesture coming to this listener.
         */
        private float lastTouchY;     // 按下的Y的坐标
        private boolean isDragging = false;      // 是否滚动状态


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getRawY() - lastTouchY) > 10) {
                        isDragging = true;
                    }
                    handled = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // 如果在滚动，则不需要处理
                    if (!isDragging) {
                        for (int i = 0; i < tabStrip.getChildCount(); i++) {
                            if (v == tabStrip.getChildAt(i)) {
                                viewPager.setCurrentItem(i);
                            }
                        }
                    }
                    // 继续执行ACTION_CANCEL的处理
                case MotionEvent.ACTION_CANCEL:
                    // Resets the drag state so the next gesture starts clean.
                    isDragging = false;
                    lastTouchY = event.getRawY();
                    break;
                default:
                    handled = false;
                    break;
            }

            return handled;
        }
    }

    //页面改变监听
    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the latest scroll state, which `onPageSelected` checks.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The extra offset is the swipe fraction times the current tab's width. For example,
            // 0.5 of a 200 px tab adds 100 px, so the row glides toward the next tab during the
            // swipe.
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            // Only when idle is the indicator jumped directly. During drags and settling,
            // `onPageScrolled` already moves it, and doing it here too would make it snap.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }

            // The selected state is updated every time, whatever the scroll state.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }


}
