package com.nd.slp.student.mediaplay.pptindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible for showing which page is currently in focus
 * within a ViewPager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{
	/**
	 * This extends OnPageChangeListener, so an indicator can itself be registered on the pager for
	 * page events.
	 */
	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int item);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();

}
