/*
 * Binds a middle-level knowledge row that shows the node's name and an expand arrow only when the
 * node has children. Binding and toggling both call expandToggle, so the arrow's visibility and
 * direction follow the node's children and expanded state.
 */
package com.nd.slp.res.fragment.nodeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.res.R;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;

public class ChildKnowledgeView extends BaseNodeViewBinder
{

	private TextView mKnowledgeName;
	private ImageView mExpand;

	public ChildKnowledgeView(View itemView) {
		super(itemView);
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
		mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.slp_res_center_item_knowledge_child;
	}

	@Override
	public void bindView(TreeNode treeNode)
	{
		KnowledgeChildRealm bean = (KnowledgeChildRealm) treeNode.getValue();
		mKnowledgeName.setText(bean.getName());
		expandToggle(treeNode);
	}

	@Override
	public void onNodeToggled(TreeNode treeNode, boolean expand)
	{
		expandToggle(treeNode);
	}

	private void expandToggle(TreeNode treeNode) {
		// True only for a non-null, non-empty children list.
		boolean b = treeNode.getChildren() != null && treeNode.getChildren().size() > 0;
		if(b){
			treeNode.setItemClickEnable(true);
			itemView.findViewById(R.id.root_view).setClickable(true);
			mExpand.setVisibility(View.VISIBLE);
			// Up when expanded and down when collapsed.
			if(treeNode.isExpanded()){
				mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_up);
			}else{
				mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_down);
			}
		}else{
			// For a leaf, item clicks are disabled and the arrow is hidden, while the root view is
			// still set clickable.
			treeNode.setItemClickEnable(false);
			itemView.findViewById(R.id.root_view).setClickable(true);
			mExpand.setVisibility(View.GONE);
		}
	}
}
