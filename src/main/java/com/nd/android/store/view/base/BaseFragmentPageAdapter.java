/*
 * Pager adapter that serves fragments from a list held in memory; addFragment appends one and
 * tells the pager the count changed.
 */
package com.nd.android.store.view.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

	// The fragment list
	private ArrayList<Fragment> mFragments;

	public BaseFragmentPageAdapter(FragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		mFragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		return (mFragments != null ? mFragments.get(position) : null);
	}

	@Override
	public int getCount() {
		return (mFragments != null ? mFragments.size() : 0);
	}

	public void addFragment(Fragment fragment) {
		mFragments.add(fragment);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list; adding to it directly skips notifyDataSetChanged, so the pager may
	 * not learn of the change.
	 */
	public ArrayList<Fragment> getFragments() {
		return mFragments;
	}
}
