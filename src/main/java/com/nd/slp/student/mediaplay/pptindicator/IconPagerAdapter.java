package com.nd.slp.student.mediaplay.pptindicator;

/**
 * This interface is a pager adapter which supports drawing icons along with text on the PagerTitleStrip.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     * 获取index的页面icon.
     * 
     */
    int getIconResId(int index);

    // From PagerAdapter
    /**
     * 返回一共的pan数量
     * 
     */
    int getCount();
}
