/*
 * Binds one tree row that shows a knowledge node's name, with an optional selection checkmark and
 * an expand arrow. Its behaviour depends on whether a level-three click listener was passed in.
 * With a listener, a selected node gets the main colour and the checkmark, a click selects and
 * reports the node, and the arrow is hidden at level 2. Without a listener, the row only shows an
 * up or down arrow that matches the node's expanded state. Both bindView and onNodeToggled end in
 * expandToggle, so the arrow is refreshed after binding and after toggling.
 */
package com.nd.slp.res.fragment.nodeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.res.R;
import com.nd.slp.res.listener.OnKonwledgeLevelThreeItemClickListener;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;

public class ChildChildKnowledgeView extends BaseNodeViewBinder
{

	private TextView mKnowledgeName;
	private ImageView mExpand;
	private OnKonwledgeLevelThreeItemClickListener mListener;
	private ImageView slpResIvQuotasSelected;

	public ChildChildKnowledgeView(View itemView) {
		super(itemView);
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
		slpResIvQuotasSelected = (ImageView) itemView.findViewById(R.id.slp_res_iv_quotas_selected);
		mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
	}

	/**
	 * Stores the listener, which puts bindView, onNodeToggled and expandToggle into selection
	 * mode.
	 */
	public ChildChildKnowledgeView(View itemView, OnKonwledgeLevelThreeItemClickListener mListener)
	{
		super(itemView);
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
		slpResIvQuotasSelected = (ImageView) itemView.findViewById(R.id.slp_res_iv_quotas_selected);
		mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
		this.mListener = mListener;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.slp_res_center_item_knowledge_child_child;
	}

	@Override
	public void bindView(TreeNode treeNode)
	{
		KnowledgeChildRealm bean = (KnowledgeChildRealm) treeNode.getValue();
		mKnowledgeName.setText(bean.getName());
		// Highlighting needs both a listener and the selected flag, so without a listener a
		// selected node still shows in the plain colour.
		mKnowledgeName.setTextColor(mListener != null && treeNode.isSelected() ? mKnowledgeName.getContext().getResources().getColor(
                R.color.slp_main_color) : mKnowledgeName.getContext().getResources().getColor(
                R.color.slp_color_333333)
        );
        slpResIvQuotasSelected.setVisibility(mListener != null && treeNode.isSelected() ? View.VISIBLE : View.GONE);
		expandToggle(treeNode);
	}

	@Override
	public void onNodeToggled(TreeNode treeNode, boolean expand)
	{
		// With a listener, a click selects the node instead of toggling its arrow
		if (mListener != null) {
			// The node is marked selected before the listener is told, so the listener receives it
			// already flagged.
			treeNode.setSelected(true);
			mListener.onSelected(treeNode);
		} else {
			expandToggle(treeNode);
		}
	}

	private void expandToggle(TreeNode treeNode) {
		// Every bind makes the row clickable, whether or not the node has children.
		treeNode.setItemClickEnable(true);
		itemView.findViewById(R.id.root_view).setClickable(true);

		// For example, with a listener at level 2 the arrow is GONE; at any other level, or with
		// no listener, it is VISIBLE and its icon follows isExpanded.
		mExpand.setVisibility(mListener != null && treeNode.getLevel() == 2 ? View.GONE : View.VISIBLE);
		if(treeNode.isExpanded()){
			mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_up);
		}else{
			mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_down);
		}
	}
}
