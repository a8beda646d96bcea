/*
 * Shows forum categories as an expandable list: each top-level category is a group row and its
 * children are child rows, both read straight from categoryList by position. Every row carries an
 * ExRadioButton tagged with the category id and registered in the shared radioGroup, so the group
 * can track one selection across rows. Only the group row's expand icon is wired to onClick, which
 * passes the icon's tagged group position to the listener.
 */
package com.nd.schoollife.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.nd.android.forum.bean.section.ForumCategoryInfo;
import com.nd.android.forum.bean.section.ForumCategoryList;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.team.view.ExRadioButton;
import com.nd.schoollife.ui.team.view.ExRadioGroup;

import lib.dependency.nd.com.forumui.R;

import utils.LanguageUtils;

/**
 * 说明 论坛板块分类Adapter
 */
public class ForumCategoryAdapter extends BaseExpandableListAdapter
		implements View.OnClickListener {
	
	private ForumCategoryList categoryList;
	private LayoutInflater inflater;
	private Context context;
	private OnCategoryClickListener listener;
	/**
	 * When true, the first binding of group 0 checks its radio button and clears the flag, so
	 * later rebinds do not check it again. Callers can set it back to true.
	 */
	public boolean autoCheckFirst=true;
	
	public ExRadioGroup radioGroup = new ExRadioGroup();

	public ForumCategoryAdapter(Context context, ForumCategoryList list) {
		super();
		this.context = context;
		this.categoryList = list;
		inflater = LayoutInflater.from(context);
	}
	
	public void setCategoryClickListener(OnCategoryClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns null, so callers read child data from the category list rather than through this
	 * method.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Returns 0 when the list, its items, the group entry or its children are missing, so a group
	 * without children shows no child rows.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		
		if (categoryList == null || categoryList.getItems() == null) {
			return 0;
		} else if (categoryList.getItems().get(groupPosition) == null
				|| categoryList.getItems().get(groupPosition).getChildren() == null) {
			return 0;
		} else {
			AppLogger.debug("getChildrenCount",
							"size:"
									+ categoryList.getItems().get(groupPosition)
											.getChildren().size());
			return categoryList.getItems().get(groupPosition).getChildren()
					.size();
		}

	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		if (categoryList == null || categoryList.getItems() == null) {
			return 0;
		} else {
			AppLogger.debug("getGroupCount",
							"size:" + categoryList.getItems().size());
			return categoryList.getItems().size();
		}

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * The tag is the Integer group position set on the expand icon in getGroupView, so the
	 * listener receives a position, not a category id.
	 */
	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onCategoryClick((Integer) v.getTag());
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		AppLogger.debug("getGroupView", "groupPosition:" + groupPosition);
		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();

			convertView = inflater.inflate(R.layout.forum_category_item, null);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.ivExp);
			holder.expandIcon.setOnClickListener(this);
			holder.radioButton = (ExRadioButton) convertView
					.findViewById(R.id.rbSelect);
			holder.radioButton.init();
			holder.radioButton
					.setCheckImgResId(R.drawable.forum_btn_create_team_team_type_checked);
			// Each newly inflated row adds its button to the group once; recycled rows reuse the
			// holder and are not added again.
			radioGroup.addExRadioButton(holder.radioButton);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		if (isExpanded) {
			holder.expandIcon.setImageResource(R.drawable.forum_expand);
		} else {
			// Collapsed groups use a separate arrow drawable when LanguageUtils reports Arabic.
			if(LanguageUtils.isArabic())
				holder.expandIcon.setImageResource(R.drawable.forum_next_to_ar);
			else
				holder.expandIcon.setImageResource(R.drawable.forum_next_to);
		}
		
		// There is no null check here because this runs only for positions below getGroupCount,
		// which is nonzero only when the list and its items exist.
		ForumCategoryInfo topInfo = categoryList.getItems().get(groupPosition);

		holder.radioButton.setTag(topInfo.getId());
		holder.radioButton.setTitle(topInfo.getName());
		holder.expandIcon.setTag(groupPosition);
		
		if(autoCheckFirst && groupPosition==0)
		{
			holder.radioButton.setCheck(true);
			autoCheckFirst=false;
		}

		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CategoryViewHolder();

			convertView = inflater.inflate(R.layout.forum_category_child_item,
					null);
			holder.radioButton = (ExRadioButton) convertView
					.findViewById(R.id.rbSelect);
			holder.radioButton.init();
			holder.radioButton
					.setCheckImgResId(R.drawable.forum_btn_create_team_team_type_checked);
			// Child rows have no expand icon, so their holder's expandIcon stays null.
			radioGroup.addExRadioButton(holder.radioButton);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		ForumCategoryInfo info = categoryList.getItems().get(groupPosition)
				.getChildren().get(childPosition);

		holder.radioButton.setTitle(info.getName());
		holder.radioButton.setTag(info.getId());

		return convertView;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class CategoryViewHolder {
		public ExRadioButton radioButton;
		public ImageView expandIcon;
	}
	
	public interface OnCategoryClickListener {
		public void onCategoryClick(int groupPosition);
	}

}
