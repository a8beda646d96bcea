/*
 * Binds a competence child row that shows the node's code followed by its name, with a checkmark
 * and text colour set from the node's selected flag. A toggle on the row goes to onNodeToggled,
 * which marks the node selected and passes it to the optional quotas listener. The context used to
 * look up colours comes either from the item view or from the caller.
 */
package com.nd.slp.res.fragment.nodeview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.res.R;
import com.nd.slp.res.listener.OnQuotasItemClickListener;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;

public class ChildCompetenceView extends BaseNodeViewBinder
{

	private TextView mKnowledgeName;
	private ImageView mExpand;
	private OnQuotasItemClickListener mListener;
	private Context mContext;
	private ImageView mIv;

	/**
	 * bindView uses mIv and mContext; here the context is taken from the item view.
	 */
	public ChildCompetenceView(View itemView) {
		super(itemView);
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
		mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
		mIv = (ImageView) itemView.findViewById(R.id.iv_quotas_selected);
		mContext = itemView.getContext();
	}

	/**
	 * The listener may be null, since onNodeToggled checks it; the given context is used for
	 * colours instead of the item view's.
	 */
	public ChildCompetenceView(View itemView, OnQuotasItemClickListener mListener,Context context)
	{
		super(itemView);
		this.mListener = mListener;
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
		mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
		mIv = (ImageView) itemView.findViewById(R.id.iv_quotas_selected);
		mContext = context;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.slp_res_center_item_competence_child;
	}

	@Override
	public void bindView(TreeNode treeNode)
	{
		KnowledgeChildRealm bean = (KnowledgeChildRealm) treeNode.getValue();
		// Code and name are joined with no separator: code "A1" and name "Reading" give
		// "A1Reading".
		mKnowledgeName.setText(bean.getCode() + bean.getName());
		if (treeNode.isSelected())
		{
			mIv.setVisibility(View.VISIBLE);
			// A selected node shows the checkmark and a fixed accent colour; an unselected node
			// hides the checkmark and uses the plain colour.
			mKnowledgeName.setTextColor(mContext.getResources().getColor(R.color.slp_color_3fd1ad));
		} else
		{
			mIv.setVisibility(View.GONE);
			mKnowledgeName.setTextColor(mContext.getResources().getColor(R.color.slp_color_333333));
		}
		// Item clicks are enabled on every bind, whatever the node's children.
		treeNode.setItemClickEnable(true);

	}

	@Override
	public void onNodeToggled(TreeNode treeNode, boolean expand)
	{
		// Only this node's flag is set here, and that happens whether or not a listener exists;
		// nothing here clears other nodes.
		treeNode.setSelected(true);
		if (mListener != null)
		{
			mListener.onSelected(treeNode);
		}
	}

	private void expandToggle(TreeNode treeNode) {
		// True only when the children list is non-null and non-empty; in the other case item
		// clicks are disabled but the root view stays clickable.
		boolean b = treeNode.getChildren() != null && treeNode.getChildren().size() > 0;
		if(b){
			treeNode.setItemClickEnable(true);
			itemView.findViewById(R.id.root_view).setClickable(true);

			if(treeNode.isExpanded()){
				mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_up);
			}else{
				mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_down);
			}
		}else{
			treeNode.setItemClickEnable(false);
			itemView.findViewById(R.id.root_view).setClickable(true);
		}
	}
}
