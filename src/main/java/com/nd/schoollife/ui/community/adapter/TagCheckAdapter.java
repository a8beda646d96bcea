/*
 * Shows each tag of tags as a non-clickable ExtCheckButton, checked when selectedTags holds a tag
 * with the same name, since TagList.indexOf matches by name. A new button is built on every call,
 * ignoring convertView. Names longer than four characters are cut, so "Basketball" shows as
 * "Bask...".
 */
package com.nd.schoollife.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.schoollife.ui.team.view.ExtCheckButton;

import lib.dependency.nd.com.forumui.R;

public class TagCheckAdapter extends BaseAdapter {
	
	private Context context = null;
	private TagList selectedTags = null;
	private TagList tags = null;
	
	public TagCheckAdapter(Context context, TagList selectedTags, TagList tags)
	{
		this.context = context;
		this.tags = tags;
		this.selectedTags = selectedTags;
	}

	@Override
	public int getCount()
	{
		return tags.size();
	}

	@Override
	public Object getItem(int index)
	{
		return tags.getTag(index);
	}

	@Override
	public long getItemId(int index)
	{
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup)
	{
		ExtCheckButton txtView = new ExtCheckButton(context);
		String fTagName=tags.getTag(index).getName();
		if(fTagName.length()>4)
		{
			txtView.setText(fTagName.substring(0,4)+"...");
		}
		else
		{
			txtView.setText(fTagName);
		}
		txtView.setTextSize(14);
		txtView.setCheckImage(R.drawable.forum_btn_sign_check_selector);
		txtView.setUncheckImage(R.drawable.forum_btn_sign_uncheck_selector);
		txtView.setTextColor(0xffffffff);
		
		if(selectedTags.indexOf(tags.getTag(index)) >= 0)
		{
			txtView.setCheck(true);
		}
		txtView.updateCheck();
		// Not clickable, so the button does not consume taps and the containing list handles item
		// clicks.
		txtView.setClickable(false);

		return txtView;
	}

}
