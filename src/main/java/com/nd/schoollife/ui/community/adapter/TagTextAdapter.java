/*
 * Shows each tag as a centered white label on a background chosen by position, building a new
 * TextView on every call. Names longer than four characters are cut to four plus "...". When the
 * adapter is constructed with dis set, every item reports itself disabled.
 */
package com.nd.schoollife.ui.community.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lib.dependency.nd.com.forumui.R;

public class TagTextAdapter extends BaseAdapter {
	
	private Context context = null;
	private TagList tags = null;
	private boolean disabled = false;
	
	/**
	 * Cycled by index modulo 5: index 6 uses the second drawable, and indexes 0 and 4 both use
	 * sign1 because it appears twice.
	 */
	private int[] backgrounds = { 
			R.drawable.forum_ic_team_info_sign1,
			R.drawable.forum_ic_team_info_sign2,
			R.drawable.forum_ic_team_info_sign3,
			R.drawable.forum_ic_team_info_sign4,
			R.drawable.forum_ic_team_info_sign1 };
	
	
	public TagTextAdapter(Context context, TagList aTags, boolean dis) {
		this.context = context;
		this.tags = aTags;
		this.disabled = dis;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int index) {
		return tags.getTag(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		TextView txtView = new TextView(context);
		txtView.setTextSize(14);
		txtView.setTextColor(0xffffffff);
		String fTagName = tags.getTag(index).getName();
		if (fTagName.length() > 4) {
			txtView.setText(fTagName.substring(0, 4) + "...");
		} else {
			txtView.setText(fTagName);
		}

		txtView.setGravity(Gravity.CENTER);
		txtView.setBackgroundResource(backgrounds[index % backgrounds.length]);

		return txtView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Disabled items ignore taps in the list; otherwise the base class's answer is used.
		if (disabled) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

}
