/*
 * Shows cart totals from a list of strings. A single entry appears as plain text. Several entries
 * are placed in a vertical pager with up and down arrows that page through them. updateView
 * chooses the layout by the size of the list. Clicks on the arrows and page changes both call
 * updateControllView, which keeps the arrow icons in step with the current page.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.android.store.R;
import com.nd.android.store.view.adapter.ShopcartTotalPagerAdapter;

import java.util.List;

public class ShopCartTotalView extends LinearLayout implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	private TextView title;
	private SelfAdaptionVerticalViewPager verticalViewPager;
	private ImageView topImg, bottomImg;
	private ShopcartTotalPagerAdapter adapter;
	private LinearLayout totalControllView;
	private TextView onePrice;

	public ShopCartTotalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ShopCartTotalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShopCartTotalView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setFocusable(true);
		setGravity(Gravity.RIGHT);
		// The adapter is created before inflation and attached once the pager has been found.
		adapter = new ShopcartTotalPagerAdapter(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.store_shopcart_total_view, this, true);
		title = (TextView) findViewById(R.id.tv_shopcart_total_title);
		verticalViewPager = (SelfAdaptionVerticalViewPager) findViewById(R.id.vp_shopcart_total_content);
		topImg = (ImageView) findViewById(R.id.iv_shopcart_top);
		bottomImg = (ImageView) findViewById(R.id.iv_shopcart_bottom);
		totalControllView = (LinearLayout) findViewById(R.id.ll_shopcart_total_controll);
		onePrice = (TextView) findViewById(R.id.tv_one_price_content);
		topImg.setOnClickListener(this);
		bottomImg.setOnClickListener(this);
		verticalViewPager.setAdapter(adapter);
		verticalViewPager.setOnPageChangeListener(this);
	}

	/**
	 * 0 items hides the view but keeps its space. 1 item shows plain text. 2 items show the pager
	 * without arrows. 3 or more show the arrows too.
	 */
	public void updateView(List<String> items) {
		if (items.size() == 0) {
			setVisibility(View.INVISIBLE);
		} else if (items.size() == 1) {
			setVisibility(View.VISIBLE);
			verticalViewPager.setVisibility(View.GONE);
			totalControllView.setVisibility(View.INVISIBLE);
			onePrice.setVisibility(View.VISIBLE);
			onePrice.setText(items.get(0));
			title.setGravity(Gravity.CENTER);
		} else {
			setVisibility(View.VISIBLE);
			verticalViewPager.setVisibility(View.VISIBLE);
			onePrice.setVisibility(View.GONE);
			title.setGravity(Gravity.TOP);
			adapter.setPageItems(items);
			if (items.size() == 2) {
				totalControllView.setVisibility(View.INVISIBLE);
			} else {
				totalControllView.setVisibility(View.VISIBLE);
				updateControllView();
			}
		}
	}

	/**
	 * topImg moves back one page and bottomImg moves forward one. Here topPager holds the next
	 * index and downPager the previous one. A click at either end returns with no change.
	 */
	@Override
	public void onClick(View v) {
		int topPager;
		int curPager, actionPager, downPager, maxPager;
		maxPager = adapter.getCount();
		curPager = verticalViewPager.getCurrentItem();
		topPager = curPager + 1;
		downPager = curPager - 1;
		if (v == topImg) {
			if (curPager > 0)
				actionPager = downPager;
			else
				return;
		} else if (v == bottomImg) {
			if (topPager < maxPager)
				actionPager = topPager;
			else
				return;
		} else {
			return;
		}
		verticalViewPager.setCurrentItem(actionPager, true);
		// Refreshes the arrows right away; onPageSelected refreshes them again when the page
		// settles.
		updateControllView();
	}

	/**
	 * Each arrow shows its normal icon at its own end and the pressed icon elsewhere. For example,
	 * with 3 pages, page 0 gives a normal up arrow and a pressed down arrow, while page 2 gives a
	 * normal down arrow.
	 */
	private void updateControllView() {
		int topPager, curPager;
		curPager = verticalViewPager.getCurrentItem();
		int maxPager = adapter.getCount();
		if (curPager == 0) {
			topImg.setImageResource(R.drawable.general_arrow_up_icon_normal);
		} else {
			topImg.setImageResource(R.drawable.general_arrow_up_icon_pressed);
		}
		// topPager becomes the last page index.
		topPager = --maxPager;
		if (curPager == topPager) {
			bottomImg
					.setImageResource(R.drawable.general_arrow_down_icon_normal);
		} else {
			bottomImg
					.setImageResource(R.drawable.general_arrow_down_icon_pressed);
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the arrows in step when the user swipes instead of clicking.
		updateControllView();
	}
}
