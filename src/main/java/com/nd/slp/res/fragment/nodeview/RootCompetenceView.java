/*
 * Binds a top-level competence row that shows only the node's code followed by its name, using the
 * shared knowledge root layout, with no arrow, selection or toggle handling of its own.
 */
package com.nd.slp.res.fragment.nodeview;

import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.res.R;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;

public class RootCompetenceView extends BaseNodeViewBinder
{

	private TextView mKnowledgeName;

	public RootCompetenceView(View itemView) {
		super(itemView);
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.slp_res_center_item_knowledge_root;
	}

	@Override
	public void bindView(TreeNode treeNode)
	{
		// The node value must be a KnowledgeChildRealm, or the cast throws.
		KnowledgeChildRealm bean = (KnowledgeChildRealm) treeNode.getValue();
		mKnowledgeName.setText(bean.getCode() + bean.getName());
	}

}
